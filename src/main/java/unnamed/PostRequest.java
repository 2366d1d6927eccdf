/*
 * Sends body with an HTTP POST and returns the response bytes, reusing GetRequest's url field and
 * fetch, which stores the result in response. Subclasses can override prepare to set headers on
 * the open connection; it runs after the method is set and before the output stream is opened.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class PostRequest extends GetRequest {

	public byte[] body = null;
	
	/**
	 * 
	 * @param url
	 * @param body
	 */
	public PostRequest(String url, byte[] body) {
		super(url);
		this.body = body;
	}

	/**
	 * Hook for subclasses to set up the connection before the body is sent.
	 * @param connection
	 */
	public void prepare(HttpConnection connection) throws Exception {
	}
	
	public final byte[] get() throws Exception {
		HttpConnection hpc = null;
		InputStream res =  null;
		OutputStream post = null;
		boolean failed = false;
		byte[] result = null;

		try {
			hpc = (HttpConnection) Connector.open(url);
			hpc.setRequestMethod("POST");
			prepare(hpc);
			
			post = hpc.openOutputStream();
			post.write(body);
			
			res = hpc.openInputStream();
			
			ByteArrayOutputStream bis = new ByteArrayOutputStream();
			int n;
			while ((n = res.read()) != -1) {
				bis.write(n);
			}
			result = bis.toByteArray();
			
		}
		catch (Exception e) {
			failed = true;
		}
		finally {
			try {
				if (post != null) {
					post.close();
				}
				
				if (res != null) {
					res.close();
				}
				
				if (hpc != null) {
					hpc.close();
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// As in GetRequest, the cause is dropped, and the generic Exception is thrown only after
		// every resource has been closed; failures while closing are printed, not thrown.
		if (failed) {
			throw new Exception("POST request Exception");
		}

		return result;
	}
}
