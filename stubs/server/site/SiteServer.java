// Stand-in for the remote site that the app talks to (settings XML, images, versions, sections,
// upload endpoint), which cannot be had here. It answers on 127.0.0.1; the app's JVM reaches it
// through its proxy settings (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), whatever host
// the URL names.
//
// A GET is answered with the file of the data folder at the URL's path; a path that names a
// folder is answered with the file named by its "id" query value, or with its "index" file.
// A request whose query holds "post" goes to an upload endpoint: the data folder must hold a file
// at its path (its content is the answer). A text post (post=1) is stored as post-N.txt, a file
// upload (multipart POST) as the file under its own name with NAME.txt beside it, both in the
// output folder; the .txt files hold the query fields, one "name=value" a line.
// What the folder does not hold is answered with 404.
//
// Run: java stubs/server/site/SiteServer.java DATA_DIR OUT_DIR PORT
package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SiteServer {

	private final File data;
	private final File out;
	private final HttpServer server;
	private int posts = 0;
	/** Each request's method and URL, in the order received. */
	public final List<String> requests = new CopyOnWriteArrayList<>();

	public SiteServer(File data, File out, int port) throws IOException {
		this.data = data;
		this.out = out;
		out.mkdirs();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		Map<String, String> query = parseQuery(uri.getRawQuery());
		byte[] body = readAll(exchange.getRequestBody());
		requests.add(exchange.getRequestMethod() + " " + uri);
		System.out.println(exchange.getRequestMethod() + " " + uri);
		File file = new File(data, uri.getPath());
		if (file.isDirectory()) {
			file = new File(file, query.containsKey("id") ? query.get("id") : "index");
		}
		if (!file.isFile() || !file.getCanonicalPath().startsWith(data.getCanonicalPath())) {
			answer(exchange, 404, new byte[0]);
			return;
		}
		if (query.containsKey("post")) {
			store(exchange, query, body);
		}
		answer(exchange, 200, Files.readAllBytes(file.toPath()));
	}

	private synchronized void store(HttpExchange exchange, Map<String, String> query, byte[] body) throws IOException {
		String name = "post-" + (++posts);
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
			String text = new String(body, StandardCharsets.ISO_8859_1);
			for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
				int headerEnd = part.indexOf("\r\n\r\n");
				int fileAt = part.indexOf("filename=\"");
				if (headerEnd < 0 || fileAt < 0 || fileAt > headerEnd) {
					continue;
				}
				name = part.substring(fileAt + 10, part.indexOf('"', fileAt + 10));
				String content = part.substring(headerEnd + 4, part.length() - 2);
				Files.write(new File(out, name).toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
			}
		}
		StringBuilder fields = new StringBuilder();
		for (Map.Entry<String, String> field : query.entrySet()) {
			fields.append(field.getKey()).append('=').append(field.getValue()).append('\n');
		}
		Files.write(new File(out, name + ".txt").toPath(), fields.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static Map<String, String> parseQuery(String raw) {
		Map<String, String> query = new LinkedHashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}
		return query;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		in.transferTo(bytes);
		return bytes.toByteArray();
	}

	private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		SiteServer site = new SiteServer(new File(args[0]), new File(args[1]), Integer.parseInt(args[2]));
		System.out.println("site stand-in on 127.0.0.1:" + site.port() + ", data " + args[0] + ", uploads to " + args[1]);
	}
}
