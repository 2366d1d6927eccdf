/*
 * Reads a local file through a file URL and uploads it as a multipart request, with the file in
 * the field klFileUpload, run inside a ResourceHolder. This task listens to that holder and
 * forwards success or failure to resultListener, so setListener must be called before execute; a
 * file that cannot be read reports failure at once.
 */
package unnamed;

import java.util.Hashtable;

public final class UploadTask extends Task implements Callback {
	
	public ResourceHolder request = null;
	public String url = null;
	public String directory = null;
	public String fileName = null;
	public Callback resultListener = null;
	
	public UploadTask(String url, String directory, String fileName) {
		this.url = url;
		this.directory = directory;
		this.fileName = fileName;
	}
	
	public final void execute() throws Exception {
		byte[] data = FileBrowser.readFileBytes(
			new StringBuffer()
				.append("file:///")
				.append(directory)
				.append(fileName)
				.toString()
		);
		if (data == null) {
			resultListener.onFailure();
		}
		else {
			MultipartRequest multipart = new MultipartRequest(
				url,
				new Hashtable(),
				"klFileUpload",
				fileName,
				FileBrowser.getMimeType(fileName),
				data
			);
				
			request = new ResourceHolder(multipart);
			request.setListener(this);
			request.start();
		}
	}
	
	public final void setListener(Callback listener) {
		resultListener = listener;
	}
	
	public final void onSuccess() {
		resultListener.onSuccess();
	}
	
	public final void onFailure() {
		resultListener.onFailure();
	}
	
}
