/*
 * Builds a multipart/form-data POST body in memory and passes it to PostRequest. Each entry of the
 * fields table becomes a text part, then one part carries the file bytes, and a closing boundary
 * ends the body. prepare then names the same BOUNDARY in the Content-Type header, which the server
 * needs to split the parts.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.io.HttpConnection;

/**
 * POST whose body is multipart/form-data: one part for each field, then the file part.
 */
public final class MultipartRequest extends PostRequest {

	/**
	 * Used by both buildBody and prepare, so the body and the header always agree on the
	 * separator.
	 */
	private static final String BOUNDARY = "----------UploaderBoundary7d93b";

	public MultipartRequest(String url, Hashtable fields, String fileField, String fileName, String mimeType, byte[] data) throws Exception {
		// The body has to exist before the superclass is built, so it comes from a static call
		// inside the super argument list.
		super(url, buildBody(fields, fileField, fileName, mimeType, data));
	}

	private static byte[] buildBody(Hashtable fields, String fileField, String fileName, String mimeType, byte[] data) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Parts follow the Hashtable's enumeration order, which is not fixed; only the file part
		// is sure to come last.
		Enumeration keys = fields.keys();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			// A text part is its header, a blank line, the value's toString and CRLF.
			out.write(disposition(key)
				.append("\"\r\n\r\n").append(fields.get(key)).append("\r\n").toString().getBytes("UTF-8"));
		}
		out.write(disposition(fileField)
			.append("\"; filename=\"").append(fileName)
			.append("\"\r\nContent-Type: ").append(mimeType).append("\r\n\r\n").toString().getBytes("UTF-8"));
		// The file bytes go in unencoded, exactly as given.
		out.write(data);
		// The trailing "--" after the boundary marks the end of the whole body.
		out.write(new StringBuffer("\r\n--").append(BOUNDARY).append("--\r\n").toString().getBytes("UTF-8"));
		return out.toByteArray();
	}

	/** The boundary and the start of a part's header, up to its quoted name. */
	private static StringBuffer disposition(String name) {
		return new StringBuffer("--").append(BOUNDARY)
			.append("\r\nContent-Disposition: form-data; name=\"").append(name);
	}

	public final void prepare(HttpConnection connection) throws Exception {
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
	}
}
