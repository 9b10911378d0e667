/*
 * Stand-in for the maker's banner-level server, which cannot be had here: a small HTTP server on
 * this machine that answers forzamos_banner_zart.php with the banner level it is given and
 * que_publicidad_saco_zart.php with the ad answer it is given. Point ZartUtils.serverBaseUrl at
 * start()'s address to use it.
 */
package zartserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class BannerLevelServer {

	private final HttpServer server;

	public BannerLevelServer(String bannerLevel, String adAnswer) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/android/forzamos_banner_zart.php", new Answer(bannerLevel));
		server.createContext("/android/que_publicidad_saco_zart.php", new Answer(adAnswer));
	}

	/** Starts serving and returns the base address of the two pages. */
	public String start() {
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/android/";
	}

	public void stop() {
		server.stop(0);
	}

	static class Answer implements HttpHandler {
		private final byte[] body;

		Answer(String text) {
			body = text.getBytes();
		}

		@Override
		public void handle(HttpExchange exchange) throws IOException {
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
	}
}
