package app.landmarks;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for a link-shortening service (ShortUrlResolver): a small HTTP server on 127.0.0.1
 * that keeps the short codes it is given with their targets and answers GET /CODE with a 302
 * to the target (which may be another short link), 404 for an unknown code.
 */
public class ShortLinkServer implements HttpHandler {

    private final HttpServer server;
    private final Map<String, String> links = new ConcurrentHashMap<>();

    /** Listens on port (0: a free one) of 127.0.0.1. */
    public ShortLinkServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Keeps the code and returns its short link, "http://127.0.0.1:port/code". */
    public String shorten(String code, String target) {
        links.put(code, target);
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + code;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        final String target = links.get(exchange.getRequestURI().getPath().substring(1));
        if (target != null) {
            exchange.getResponseHeaders().add("Location", target);
        }
        exchange.sendResponseHeaders(target != null ? 302 : 404, -1);
        exchange.close();
    }

    /** Starts the server: java app.landmarks.ShortLinkServer port code=target... */
    public static void main(String[] args) throws IOException {
        final ShortLinkServer server = new ShortLinkServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        for (int i = 1; i < args.length; i++) {
            final int eq = args[i].indexOf('=');
            System.out.println(server.shorten(args[i].substring(0, eq), args[i].substring(eq + 1)));
        }
    }
}
