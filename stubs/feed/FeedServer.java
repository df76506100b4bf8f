package feed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

/**
 * Stand-in for the news and feed servers the app reads (www.news-portal.example,
 * www.feeds.example). It is an HTTP proxy on this machine that answers every request from the
 * files under stubs/www/HOST/PATH and with 404 for anything else. Point the app at it with the
 * JVM settings http.proxyHost=127.0.0.1 and http.proxyPort=PORT.
 * Run: java stubs/feed/FeedServer.java [port]
 */
public class FeedServer {

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", FeedServer::serve);
		server.start();
		return server;
	}

	private static void serve(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
		File file = new File("stubs/www/" + host + uri.getPath());
		boolean found = host != null && !uri.getPath().contains("..") && file.isFile();
		byte[] body = found ? Files.readAllBytes(file.toPath()) : "not found".getBytes();
		String name = file.getName();
		exchange.getResponseHeaders().set("Content-Type", !found ? "text/plain"
				: name.endsWith(".xml") ? "text/xml; charset=utf-8"
				: name.endsWith(".png") ? "image/png" : "text/html; charset=utf-8");
		exchange.sendResponseHeaders(found ? 200 : 404, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		start(port);
		System.out.println("Feed stand-in listening on 127.0.0.1:" + port);
	}
}
