/*
 * Stand-in for the content server at quizcontent.example, which can't be had here. It serves the
 * files of a folder: GET /Computer/NAME.php?cid=C&sid=S answers DIR/NAME/C-S.txt, and
 * GET /Computer/NAME.php?cid=C answers DIR/NAME/C.txt; 404 with an empty body when there is none.
 * Run alone: java stubs/server/quizcontent/ContentServer.java DIR [PORT] (port 80 by default).
 */
package quizcontent;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentServer {

	static final Pattern PAGE = Pattern.compile("/Computer/(\\w+)\\.php");
	static final Pattern QUERY = Pattern.compile("cid=(\\w+)(?:&sid=(\\w+))?");

	public static HttpServer start(Path dir, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", exchange -> answer(exchange, dir));
		server.start();
		return server;
	}

	static void answer(HttpExchange exchange, Path dir) throws IOException {
		Matcher page = PAGE.matcher(exchange.getRequestURI().getPath());
		String query = exchange.getRequestURI().getQuery();
		Matcher ids = QUERY.matcher(query == null ? "" : query);
		Path file = null;
		if (page.matches() && ids.matches())
			file = dir.resolve(page.group(1)).resolve(
					ids.group(1) + (ids.group(2) == null ? "" : "-" + ids.group(2)) + ".txt");
		if (file == null || !Files.isRegularFile(file)) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			byte[] body = Files.readAllBytes(file);
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	public static void main(String[] args) throws IOException {
		start(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 80);
	}
}
