package app.landmarks;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the web routing services (OSRM, the OpenStreetMap routing servers, Google
 * Directions, openrouteservice, GraphHopper) on 127.0.0.1, and, as {@link App}, for the on-device
 * routing app's bound service. Each answers a request in its service's format with straight
 * segments between the requested points, their great-circle length and a time from the profile's
 * speed (car 50, bike 15, transit 30, foot 5 km/h). Tests point the settings
 * landmarks.creator.auto_routing.services.&lt;code&gt;.url at getUrl(). An unknown path is 404.
 */
public class RoutingServer {

    private final HttpServer server;

    public RoutingServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } catch (RuntimeException e) {
                    reply(exchange, 400, "{\"message\":\"" + e + "\"}");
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

    private static void answer(HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        final String query = URLDecoder.decode(String.valueOf(exchange.getRequestURI().getRawQuery()), "UTF-8");
        Matcher m;
        if ((m = Pattern.compile("/(?:routed-(\\w+)/)?route/v1/(\\w+)/([-0-9.,;]+)").matcher(path)).matches()) {
            final double[][] points = parse(m.group(3), ";", false);
            final double meters = length(points);
            // OSRM sends an encoded polyline unless geometries=geojson is requested, and each
            // route carries legs, with a waypoints array beside the routes. This stub ignores
            // every query parameter, always writes GeoJSON coordinates, and leaves out legs and
            // waypoints.
            reply(exchange, 200, String.format(Locale.ROOT, "{\"code\":\"Ok\",\"routes\":[{\"geometry\":{\"type\":\"LineString\","
                    + "\"coordinates\":%s},\"distance\":%s,\"duration\":%s}]}", lonLats(points), meters,
                    meters / speed(m.group(1) != null ? m.group(1) : m.group(2))));
        } else if (path.equals("/maps/api/directions/json")) {
            final List<String> stops = new ArrayList<>();
            // The key parameter is neither needed nor checked here. A stop that is not a numeric
            // lat,lng pair makes parse throw, which gives a 400 reply. The Directions API instead
            // answers 200 with an error status.
            stops.add(param(query, "origin"));
            if (param(query, "waypoints") != null) {
                stops.add(param(query, "waypoints"));
            }
            stops.add(param(query, "destination"));
            final double[][] points = parse(String.join("|", stops), "\\|", true);
            final StringBuilder legs = new StringBuilder();
            for (int i = 1; i < points.length; i++) {
                final double meters = distance(points[i - 1], points[i]);
                legs.append(i > 1 ? "," : "").append(String.format(Locale.ROOT, "{\"distance\":{\"value\":%d},\"duration\":{\"value\":%d}}",
                        Math.round(meters), Math.round(meters / speed(param(query, "mode")))));
            }
            reply(exchange, 200, "{\"status\":\"OK\",\"routes\":[{\"overview_polyline\":{\"points\":\"" + encode(points).replace("\\", "\\\\")
                    + "\"},\"legs\":[" + legs + "]}]}");
        } else if ((m = Pattern.compile("/v2/directions/([\\w-]+)/geojson").matcher(path)).matches()) {
            // The Authorization header that openrouteservice requires is not read. Nothing but the
            // coordinates is taken from the body.
            final String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            final double[][] points = parse(body.replaceAll(".*\"coordinates\":\\[\\[(.*)\\]\\].*", "$1"), "\\],\\[", false);
            final double meters = length(points);
            reply(exchange, 200, String.format(Locale.ROOT, "{\"type\":\"FeatureCollection\",\"features\":[{\"type\":\"Feature\","
                    + "\"properties\":{\"summary\":{\"distance\":%s,\"duration\":%s}},\"geometry\":{\"type\":\"LineString\",\"coordinates\":%s}}]}",
                    meters, meters / speed(m.group(1)), lonLats(points)));
        } else if (path.equals("/route")) {
            final StringBuilder stops = new StringBuilder();
            for (String pair : query.split("&")) {
                if (pair.startsWith("point=")) {
                    stops.append(stops.length() > 0 ? "|" : "").append(pair.substring(6));
                }
            }
            final double[][] points = parse(stops.toString(), "\\|", true);
            final double meters = length(points);
            // GraphHopper encodes the points as a polyline unless points_encoded=false. This stub
            // always writes a coordinate array and reads only point and profile from the query.
            reply(exchange, 200, String.format(Locale.ROOT, "{\"paths\":[{\"distance\":%s,\"time\":%d,\"points\":{\"type\":\"LineString\","
                    + "\"coordinates\":%s}}]}", meters, Math.round(meters / speed(param(query, "profile")) * 1000), lonLats(points)));
        } else {
            reply(exchange, 404, "{\"message\":\"not found\"}");
        }
    }

    /** The stand-in of the on-device routing app's service: getTrackFromParams answers GeoJSON. */
    public static class App extends Binder {

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // An AIDL-generated stub dispatches on code, but this one answers every transaction
            // code as getTrackFromParams. Only lonlats and v are read from the bundle.
            data.enforceInterface("btools.routingapp.IBRouterService");
            final Bundle params = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
            final double[][] points = parse(params.getString("lonlats"), "\\|", false);
            final double meters = length(points);
            reply.writeNoException();
            reply.writeString(String.format(Locale.ROOT, "{\"type\":\"FeatureCollection\",\"features\":[{\"type\":\"Feature\","
                    + "\"properties\":{\"track-length\":\"%d\",\"total-time\":\"%d\"},\"geometry\":{\"type\":\"LineString\",\"coordinates\":%s}}]}",
                    Math.round(meters), Math.round(meters / speed(params.getString("v"))), lonLats(points)));
            return true;
        }
    }

    /** Metres per second of a profile name of any of the services. */
    static double speed(String profile) {
        profile = String.valueOf(profile);
        final double kmh = profile.matches(".*(foot|walk).*") ? 5 : profile.matches(".*(bike|bicycl|cycling).*") ? 15
                : profile.contains("transit") ? 30 : 50;
        return kmh / 3.6;
    }

    static double distance(double[] a, double[] b) {
        final double dLat = Math.toRadians(b[1] - a[1]), dLon = Math.toRadians(b[0] - a[0]);
        final double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.sqrt(h));
    }

    static double length(double[][] points) {
        double meters = 0;
        for (int i = 1; i < points.length; i++) {
            meters += distance(points[i - 1], points[i]);
        }
        return meters;
    }

    /** {lon, lat} of each "x,y" of the text; latFirst when y is the longitude. */
    static double[][] parse(String text, String separator, boolean latFirst) {
        final String[] pairs = text.split(separator);
        final double[][] points = new double[pairs.length][];
        for (int i = 0; i < pairs.length; i++) {
            final String[] xy = pairs[i].split(",");
            final double x = Double.parseDouble(xy[0].trim()), y = Double.parseDouble(xy[1].trim());
            points[i] = latFirst ? new double[] { y, x } : new double[] { x, y };
        }
        return points;
    }

    private static String lonLats(double[][] points) {
        final StringBuilder json = new StringBuilder("[");
        for (double[] point : points) {
            json.append(json.length() > 1 ? "," : "").append(String.format(Locale.ROOT, "[%s,%s]", point[0], point[1]));
        }
        return json.append(']').toString();
    }

    /** The encoded polyline of the points (1e-5 degrees, lat then lon, deltas). */
    private static String encode(double[][] points) {
        final StringBuilder line = new StringBuilder();
        long lastLat = 0, lastLon = 0;
        for (double[] point : points) {
            final long lat = Math.round(point[1] * 1e5), lon = Math.round(point[0] * 1e5);
            for (long delta : new long[] { lat - lastLat, lon - lastLon }) {
                long value = delta < 0 ? ~(delta << 1) : delta << 1;
                while (value >= 0x20) {
                    line.append((char) ((0x20 | (value & 0x1f)) + 63));
                    value >>= 5;
                }
                line.append((char) (value + 63));
            }
            lastLat = lat;
            lastLon = lon;
        }
        return line.toString();
    }

    private static String param(String query, String name) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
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
