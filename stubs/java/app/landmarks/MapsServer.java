package app.landmarks;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the community maps service (UrlSource mapsUrl/mapUrl/suggestUrl, setting
 * services.server): a small HTTP server on 127.0.0.1 over a folder of AQX files named
 * "<id>[.<types>].AQX" (57.AQX, 58.WRLD.AQX, -1.AQX). It answers as ServiceCall reads:
 * <ul>
 * <li>/maps-v8/: status 1, the list as CommunityMapListParser reads it: each file's id, date
 * (last modified), count (its sources), types, name (its first &lt;name&gt;) and source (the host
 * of its first &lt;server&gt;);</li>
 * <li>/maps-v8/get/?id=N: status 1 with the file, else status 5 and a message;</li>
 * <li>/maps-v8/suggest/ (POST url, comment, email form-encoded): status 3 with the id of a file
 * whose servers are on the suggested URL's host, status 4 (make it again) with a message when the
 * comment is empty, else status 1, the suggestion kept (getSuggestions).</li>
 * </ul>
 * Run it: java ... app.landmarks.MapsServer 8083 /folder/of/maps
 */
public class MapsServer implements HttpHandler {

    private static final Pattern NAME = Pattern.compile("(-?\\d+)(?:\\.([A-Za-z]+))?\\.AQX", Pattern.CASE_INSENSITIVE);

    private final HttpServer server;
    private final File folder;
    private final List<Map<String, String>> suggestions = new ArrayList<>();

    /** Listens on port (0: a free one) of 127.0.0.1, offering the map files of the folder. */
    public MapsServer(int port, File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/maps-v8/", this);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new MapsServer(Integer.parseInt(args[0]), new File(args[1]));
    }

    /** The server's address, "http://127.0.0.1:port", for the setting services.server. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized List<Map<String, String>> getSuggestions() {
        return new ArrayList<>(suggestions);
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        final Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        final byte[] answer;
        if (path.startsWith("/maps-v8/get/")) {
            final File file = find(query.get("id"));
            answer = file != null ? answer(1, "", Files.readAllBytes(file.toPath())) : answer(5, "Unknown map " + query.get("id"), new byte[0]);
        } else if (path.startsWith("/maps-v8/suggest/")) {
            answer = suggest(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        } else {
            answer = answer(1, "", list());
        }
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private File[] files() {
        final File[] files = folder.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return NAME.matcher(name).matches();
            }
        });
        if (files == null) return new File[0];
        Arrays.sort(files);
        return files;
    }

    private File find(String id) {
        for (File file : files()) {
            final Matcher m = NAME.matcher(file.getName());
            if (m.matches() && m.group(1).equals(id)) return file;
        }
        return null;
    }

    private byte[] list() throws IOException {
        final StringBuilder list = new StringBuilder();
        for (File file : files()) {
            final Matcher m = NAME.matcher(file.getName());
            m.matches();
            final String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            list.append(m.group(1)).append('\t').append(file.lastModified()).append('\t')
                    .append(Math.max(1, count(text, "<source"))).append('\t').append(m.group(2) == null ? "" : m.group(2).toUpperCase())
                    .append('\t').append(element(text, "name")).append('\t').append(host(element(text, "server"))).append('\n');
        }
        return list.toString().getBytes(StandardCharsets.UTF_8);
    }

    private synchronized byte[] suggest(Map<String, String> form) throws IOException {
        final String url = form.getOrDefault("url", "");
        final String host = host(url);
        for (File file : files()) {
            final String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            if (!host.isEmpty() && host.equals(host(element(text, "server")))) {
                final Matcher m = NAME.matcher(file.getName());
                m.matches();
                return answer(3, "", m.group(1).getBytes(StandardCharsets.UTF_8));
            }
        }
        if (form.getOrDefault("comment", "").trim().isEmpty()) {
            return answer(4, "Please describe the map.", new byte[0]);
        }
        suggestions.add(form);
        return answer(1, "", new byte[0]);
    }

    private static int count(String text, String part) {
        int n = 0;
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) n++;
        return n;
    }

    private static String element(String text, String name) {
        final Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(text);
        return m.find() ? m.group(1).trim() : "";
    }

    private static String host(String url) {
        final Matcher m = Pattern.compile("^[a-z]+://([^/:]+)").matcher(url);
        return m.find() ? m.group(1) : "";
    }

    private static Map<String, String> parse(String form) throws IOException {
        final Map<String, String> values = new LinkedHashMap<>();
        if (form != null) {
            for (String pair : form.split("&")) {
                final int eq = pair.indexOf('=');
                if (eq > 0) values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return values;
    }

    /** status, no flags, the message, then the payload with its size. */
    private static byte[] answer(int status, String message, byte[] payload) throws IOException {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(status);
        out.writeInt(0);
        out.writeUTF(message);
        out.writeInt(payload.length);
        out.write(payload);
        return bytes.toByteArray();
    }
}
