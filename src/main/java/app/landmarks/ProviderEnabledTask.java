/*
 * Task that relays an enabled-source callback from the receiver to
 * LocationProvider.onSourceEnabled when the agent runs it.
 */
package app.landmarks;

class ProviderEnabledTask extends BackgroundTask {

    final LocationReceiver receiver;
    private final String source;

    ProviderEnabledTask(LocationReceiver receiver, Object owner, String source) {
        super(owner);
        this.receiver = receiver;
        this.source = source;
    }

    @Override
    protected void execute() {
        receiver.provider.onSourceEnabled(source);
    }
}
