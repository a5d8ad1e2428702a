package app.landmarks;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the web hosts the app downloads files from (the CRS service, ...): a small HTTP
 * server on 127.0.0.1 that answers GET /path with the file at that path under its folder, 404
 * when there is none. Tests write the files and point the app's URL setting at getUrl().
 */
public class StubFileServer {

    private final HttpServer server;

    /** Serves the files under folder on a free port of 127.0.0.1. */
    public StubFileServer(File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                final File file = new File(folder, exchange.getRequestURI().getPath());
                final boolean found = "GET".equals(exchange.getRequestMethod()) && file.isFile()
                        && file.getCanonicalPath().startsWith(folder.getCanonicalPath());
                final byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
                exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    /** The server's address, "http://127.0.0.1:port". */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
