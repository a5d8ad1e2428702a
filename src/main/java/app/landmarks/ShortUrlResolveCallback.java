/*
 * Background step of short-link resolution: fetches the redirect target and follows it up to two
 * more times while the location contains shorturl=1 after its start, writing the outcome into
 * single-element arrays that ShortUrlResultCallback reads later.
 */
package app.landmarks;

class ShortUrlResolveCallback implements TaskRunnable {
    final ShortUrlResolver resolver;
    private final String[] result;
    private final String shortenedUrl;
    private final Throwable[] failure;

    ShortUrlResolveCallback(ShortUrlResolver resolver, String[] result, String shortenedUrl, Throwable[] failure) {
        this.resolver = resolver;
        this.result = result;
        this.shortenedUrl = shortenedUrl;
        this.failure = failure;
    }

    @Override
    public void run(final ProgressRunner runner) {
        try {
            result[0] = resolver.fetchRedirectLocation(shortenedUrl);
            if (result[0]!=null && result[0].indexOf("shorturl=1")>0) {
                result[0] = resolver.fetchRedirectLocation(result[0]);
            }
            if (result[0]!=null && result[0].indexOf("shorturl=1")>0) {
                result[0] = resolver.fetchRedirectLocation(result[0]);
            }
        } catch (Throwable ex) {
            // If a later fetch throws, result[0] keeps the earlier location while failure[0] holds
            // the error.
            failure[0] = ex;
        }
    }
}
