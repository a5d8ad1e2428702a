package app.landmarks;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the error-report service (UrlSource.errorsUrl, setting services.server): a small
 * HTTP server on 127.0.0.1 that reads the report the app POSTs (ErrorReporter: int header size,
 * int error count, then the comment, the e-mail address and the logs, each an int size and UTF-8
 * bytes), checks it, stores it in memory and as a file in its folder, and answers as ServiceCall
 * reads it: status 1 when stored; status 3 with a message when the report is unreadable, and
 * also with the request flag (the app asks the user again) when it lacks a comment or a valid
 * e-mail address.
 */
public class ErrorReportServer implements HttpHandler {

    /** A stored report. */
    public static class Report {
        public int errors;
        public String comment;
        public String email;
        public String logs;
    }

    private final HttpServer server;
    private final File folder;
    private final List<Report> reports = new ArrayList<>();

    /** Listens on port (0: a free one) of 127.0.0.1; reports are written to folder (null: none). */
    public ErrorReportServer(int port, File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/errors-v2/", this);
        server.start();
    }

    /** The server's address, "http://127.0.0.1:port", for the setting services.server. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized List<Report> getReports() {
        return new ArrayList<>(reports);
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        final byte[] answer;
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer = answer(3, 0, "POST a report.");
        } else {
            answer = receive(exchange.getRequestBody().readAllBytes());
        }
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private byte[] receive(byte[] body) throws IOException {
        final Report report = new Report();
        try {
            final DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(body));
            final int header = in.readInt();
            report.errors = in.readInt();
            final byte[] comment = field(in);
            final byte[] email = field(in);
            final byte[] logs = field(in);
            if (header != comment.length + email.length + 12 || in.available() > 0 || report.errors < 0) {
                return answer(3, 0, "The report could not be read.");
            }
            report.comment = new String(comment, StandardCharsets.UTF_8);
            report.email = new String(email, StandardCharsets.UTF_8);
            report.logs = new String(logs, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return answer(3, 0, "The report could not be read.");
        }
        if (!report.logs.startsWith("---- ")) {
            return answer(3, 0, "The report holds no logs.");
        }
        if (report.comment.trim().isEmpty()) {
            return answer(3, 1, "Please describe what happened.");
        }
        if (!report.email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return answer(3, 1, "Please give a valid e-mail address.");
        }
        store(report);
        return answer(1, 0, "");
    }

    private synchronized void store(Report report) throws IOException {
        reports.add(report);
        if (folder != null) {
            folder.mkdirs();
            final String text = "errors: " + report.errors + "\nemail: " + report.email + "\ncomment: "
                    + report.comment + "\n\n" + report.logs;
            Files.write(new File(folder, "report-" + reports.size() + ".txt").toPath(), text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] field(DataInputStream in) throws IOException {
        final int size = in.readInt();
        if (size < 0 || size > in.available()) {
            throw new IOException("bad size " + size);
        }
        final byte[] data = new byte[size];
        in.readFully(data);
        return data;
    }

    /** status, flags, message, then an empty payload. */
    private static byte[] answer(int status, int flags, String message) throws IOException {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(status);
        out.writeInt(flags);
        out.writeUTF(message);
        out.writeInt(0);
        return bytes.toByteArray();
    }

    /** Starts the server: java app.landmarks.ErrorReportServer [port [folder]]. */
    public static void main(String[] args) throws IOException {
        final ErrorReportServer server = new ErrorReportServer(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                new File(args.length > 1 ? args[1] : "error-reports"));
        System.out.println("error reports at " + server.getUrl() + " (setting services.server)");
    }
}
