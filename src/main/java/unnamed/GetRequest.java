/*
 * Performs a blocking HTTP GET through the Generic Connection Framework and returns the whole body
 * as bytes. fetch stores the result in response, and subclasses override get to send other
 * requests.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class GetRequest {
	
	public String url = null;
	public byte[] response = null;
	
	
	/**
	 * 
	 * @param url
	 */
	public GetRequest(String url) {
		this.url = url;
	}
	
	public final void fetch() throws Exception {
		response = get();
	}
	
	/**
	 * 
	 * @return
	 * @throws Exception
	 */
	public byte[] get() throws Exception {
		
		boolean failed = false;
		HttpConnection hpc = null;
		InputStream res =  null;
		byte[] result = null;
		
		try {
			hpc = (HttpConnection) Connector.open(url);
			try {
				// The platform name goes out as a header; if reading or setting it throws, the
				// fixed value j2me is sent instead.
				hpc.setRequestProperty(
					"MICROPLATFORM",
					System.getProperty("microedition.platform")
				);
			}
			catch (Exception e) { hpc.setRequestProperty("MICROPLATFORM", "j2me"); }

			hpc.setRequestMethod("GET");
			res = hpc.openInputStream();

			ByteArrayOutputStream bis = new ByteArrayOutputStream();
			int n;
			// The body is read one byte at a time until end of stream and held whole in memory.
			while ((n = res.read()) != -1) {
				bis.write(n);
			}

			result = bis.toByteArray();
			bis.close();
		}
		catch (Exception e) {
			failed = true;
		}
		finally {
			try {
				if (res != null) {
					res.close();
				}
				
				if (hpc != null) {
					hpc.close();
				}
			}
			catch (Exception e) {
			}
		}
		
		// The failure is rethrown only after the finally block has closed the stream and
		// connection; the original cause is dropped.
		if (failed) {
			throw new Exception("GET request Exception");
		}

		return result;
	}
}
