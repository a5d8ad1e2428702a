/*
 * Serves geocoding answers as JSON on a free loopback port, from the places and three-word squares
 * a test adds, until stop.
 */
package app.landmarks;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the geocoding services the search asks (Nominatim and what3words): a small HTTP
 * server on 127.0.0.1 that answers from the places a test gives it. GET /search?q=&viewbox=&bounded=
 * lists the places whose name contains q (ignoring case), with bounded=1 only those inside the
 * viewbox (west,north,east,south), nearest to the viewbox's centre first, as Nominatim's JSON.
 * GET /v3/convert-to-coordinates?words= gives the square of a three-word address as what3words'
 * JSON, or 400 with an error for unknown words. Tests point the settings
 * NominatimGeocoder.URL_KEY and What3WordsGeocoder.URL_KEY at getUrl().
 */
public class GeocoderServer {

    private final HttpServer server;
    private final List<Object[]> places = new ArrayList<>();
    private final Map<String, double[]> squares = new HashMap<>();

    public GeocoderServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/search", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                reply(exchange, 200, search(query(exchange)));
            }
        });
        server.createContext("/v3/convert-to-coordinates", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The what3words API refuses requests without a key; this handler reads only
                // words.
                final String words = query(exchange).get("words");
                final double[] square = words != null ? squares.get(words) : null;
                if (square == null) {
                    reply(exchange, 400, "{\"error\":{\"code\":\"BadWords\",\"message\":\"Invalid or non-existent 3 word address\"}}");
                } else {
                    reply(exchange, 200, String.format(Locale.ROOT, "{\"words\":\"%s\",\"coordinates\":{\"lng\":%s,\"lat\":%s}}",
                            words, square[0], square[1]));
                }
            }
        });
        server.start();
    }

    public synchronized void addPlace(String name, double lon, double lat) {
        places.add(new Object[] { name, lon, lat });
    }

    public synchronized void addSquare(String words, double lon, double lat) {
        squares.put(words, new double[] { lon, lat });
    }

    /** The server's address, "http://127.0.0.1:port". */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Unlike Nominatim, which returns ten results by default, this returns every substring match,
     * and reads viewbox only as west,north,east,south, not as any two corners.
     */
    private synchronized String search(Map<String, String> query) {
        final String q = query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
        final String[] box = query.containsKey("viewbox") ? query.get("viewbox").split(",") : null;
        final boolean bounded = box != null && "1".equals(query.get("bounded"));
        final double west = box != null ? Double.parseDouble(box[0]) : 0, north = box != null ? Double.parseDouble(box[1]) : 0;
        final double east = box != null ? Double.parseDouble(box[2]) : 0, south = box != null ? Double.parseDouble(box[3]) : 0;
        final List<Object[]> found = new ArrayList<>();
        for (Object[] place : places) {
            final double lon = (Double) place[1], lat = (Double) place[2];
            if (((String) place[0]).toLowerCase(Locale.ROOT).contains(q)
                    && (!bounded || lon >= west && lon <= east && lat >= south && lat <= north)) {
                found.add(place);
            }
        }
        if (box != null) {
            found.sort(new Comparator<Object[]>() {
                @Override
                public int compare(Object[] a, Object[] b) {
                    return Double.compare(distance(a, (west + east) / 2, (north + south) / 2),
                            distance(b, (west + east) / 2, (north + south) / 2));
                }
            });
        }
        final StringBuilder json = new StringBuilder("[");
        for (Object[] place : found) {
            json.append(json.length() > 1 ? "," : "").append(String.format(Locale.ROOT,
                    "{\"display_name\":\"%s\",\"lon\":\"%s\",\"lat\":\"%s\"}", place[0], place[1], place[2]));
        }
        return json.append(']').toString();
    }

    private static double distance(Object[] place, double lon, double lat) {
        return Math.hypot((Double) place[1] - lon, (Double) place[2] - lat);
    }

    private static Map<String, String> query(HttpExchange exchange) throws UnsupportedEncodingException {
        final Map<String, String> values = new HashMap<>();
        final String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw != null ? raw.split("&") : new String[0]) {
            final int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return values;
    }

    private static void reply(HttpExchange exchange, int code, String json) throws IOException {
        final byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
