/*
 * Completion step that hands the resolved location, or the recorded failure, to the listener; it
 * reads the arrays filled by ShortUrlResolveCallback, so it must run after that task.
 */
package app.landmarks;

class ShortUrlResultCallback extends BackgroundTask {
    final ShortUrlResolver resolver;
    private final String[] result;
    private final ShortUrlListener listener;
    private final Throwable[] failure;

    ShortUrlResultCallback(ShortUrlResolver resolver, Object host, String[] result, ShortUrlListener listener, Throwable[] failure) {
        super(host);
        this.resolver = resolver;
        this.result = result;
        this.listener = listener;
        this.failure = failure;
    }

    @Override
    protected void execute() {
        // A non-null result is reported even when failure[0] was also set.
        if (result[0]!=null) {
            listener.onUrlResolved(result[0]);
        } else {
            listener.onUrlFailed(failure[0]);
        }
    }


}
