package app.landmarks;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the push settings service (UrlSource.settingsUrl, setting services.server): a small
 * HTTP server on 127.0.0.1 keeping the current settings bytes and their version. GET
 * /settings-v4/?v=N answers as ServiceCall reads: status 1001 (up to date, no payload) when N is
 * the current version, else status 1 with the settings as payload. It counts the requests.
 */
public class SettingsServer implements HttpHandler {

    private final HttpServer server;
    private int version;
    private byte[] settings;
    private int requests = 0;

    /** Listens on port (0: a free one) of 127.0.0.1, serving the settings as version. */
    public SettingsServer(int port, int version, byte[] settings) throws IOException {
        publish(version, settings);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/settings-v4/", this);
        server.start();
    }

    /** The server's address, "http://127.0.0.1:port", for the setting services.server. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Makes these the current settings. */
    public synchronized void publish(int version, byte[] settings) {
        this.version = version;
        this.settings = settings.clone();
    }

    public synchronized int getRequests() {
        return requests;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        final byte[] answer;
        synchronized (this) {
            requests++;
            final String query = exchange.getRequestURI().getQuery();
            final boolean current = query != null && ("&" + query + "&").contains("&v=" + version + "&");
            answer = answer(current ? 1001 : 1, current ? new byte[0] : settings);
        }
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** status, no flags, no message, then the payload with its size. */
    private static byte[] answer(int status, byte[] payload) throws IOException {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(status);
        out.writeInt(0);
        out.writeUTF("");
        out.writeInt(payload.length);
        out.write(payload);
        return bytes.toByteArray();
    }

    /** Starts the server: java app.landmarks.SettingsServer port version [settings file]. */
    public static void main(String[] args) throws IOException {
        final byte[] settings = args.length > 2 ? Files.readAllBytes(Paths.get(args[2])) : "".getBytes(StandardCharsets.UTF_8);
        final SettingsServer server = new SettingsServer(Integer.parseInt(args[0]), Integer.parseInt(args[1]), settings);
        System.out.println("push settings at " + server.getUrl() + " (setting services.server)");
    }
}
