/*
 * Resolves a shortened link to its target by reading redirect locations itself. resolve wires a
 * background task and a completion callback around shared one-slot result and failure arrays, then
 * shows a progress runner and starts the task; fetchRedirectLocation makes one HTTP request and
 * returns its Location header.
 */
package app.landmarks;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class ShortUrlResolver {

    public ShortUrlResolver() {
    }

    public void resolve(HostContext context, String shortenedUrl, ShortUrlListener listener) {
        String[] result = new String[1];
        Throwable[] failure = new Throwable[1];
        ShortUrlResolveCallback task = new ShortUrlResolveCallback(this, result, shortenedUrl, failure);
        ShortUrlResultCallback successCallback = new ShortUrlResultCallback(this, this, result, listener, failure);
        ProgressRunner runner = new ProgressRunner(context, shortenedUrl, "ShortenedUrlResolver");
        runner.setCompletionTask(successCallback).show().start(task);
    }

    final String fetchRedirectLocation(String shortenedUrl) throws IOException {
        HttpURLConnection conn = (HttpURLConnection)new URL(shortenedUrl).openConnection();
        conn.setDoInput(true);
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        // Redirects are not followed, so the Location header of this response is what gets read.
        conn.setInstanceFollowRedirects(false);
        conn.addRequestProperty("User-agent", AppServices.agent.userAgent);
        conn.addRequestProperty("Accept", "*/*");
        conn.connect();
        final String url = conn.getHeaderField("Location");
        conn.disconnect();
        // A Location that does not start with http is turned into an IOException.
        if (!StringUtils.startsWith(url, "http")) {
            throw new IOException("Did not receive the location from server!");
        }
        return url;
    }
}
