package unnamed;

/**
 * Fetches the body of a URL with a GET request, and encodes values for a query string.
 */
public final class Downloader {

	public static byte[] download(String url) throws Exception {
		GetRequest request = new GetRequest(url);
		request.fetch();
		return request.response;
	}

	public static byte[] fetch(String url) throws Exception {
		return download(url);
	}

	/**
	 * Percent-encodes the UTF-8 bytes of every character but letters, digits and "-_.~".
	 */
	public static String urlEncode(String s) {
		byte[] bytes;
		try {
			bytes = s.getBytes("UTF-8");
		}
		catch (Exception e) {
			// If UTF-8 is refused, the default charset is used, so non-ASCII text may encode
			// differently.
			bytes = s.getBytes();
		}
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			// Masked to 0-255, so a byte such as 0xC3 is not negative and c >> 4 stays a valid
			// index.
			int c = bytes[i] & 0xFF;
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
				|| c == '-' || c == '_' || c == '.' || c == '~') {
				out.append((char) c);
			}
			else {
				// A space gives %20; é gives %C3%A9.
				out.append('%').append("0123456789ABCDEF".charAt(c >> 4)).append("0123456789ABCDEF".charAt(c & 0xF));
			}
		}
		return out.toString();
	}
}
