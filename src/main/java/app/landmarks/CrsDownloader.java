package app.landmarks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches the OGC WKT definition of a coordinate system code from the CRS service and defines the
 * code with it. The service's URL is a setting, where "{code}" stands for the code's number.
 */
public class CrsDownloader {

    public static final String URL_KEY = "core.services.crs.url";
    public static final String DEFAULT_URL = "https://epsg.io/{code}.wkt";

    /**
     * @param code such as "EPSG:2154"
     * @throws IOException  when the service cannot be reached or does not answer 200
     * @throws CrsException when the answer is not a definition CrsFactory can read
     */
    public CrsTransform download(String code) throws IOException {
        final String template = AppServices.settings.getString(URL_KEY, DEFAULT_URL);
        final URL url = new URL(template.replace("{code}", code.substring(code.indexOf(':') + 1)));
        final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            final ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                final byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            }
            return CrsFactory.define(code, new String(body.toByteArray(), StandardCharsets.UTF_8).trim());
        } finally {
            connection.disconnect();
        }
    }
}
