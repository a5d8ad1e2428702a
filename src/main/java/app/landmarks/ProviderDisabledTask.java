/*
 * Task that relays a disabled-source callback from the receiver to
 * LocationProvider.onSourceDisabled when the agent runs it.
 */
package app.landmarks;

class ProviderDisabledTask extends BackgroundTask {

    final LocationReceiver receiver;
    private final String source;

    ProviderDisabledTask(LocationReceiver receiver, Object owner, String source) {
        super(owner);
        this.receiver = receiver;
        this.source = source;
    }

    @Override
    protected void execute() {
        receiver.provider.onSourceDisabled(source);
    }
}
