/*
 * Background task that runs PushSettingsUpdater.updateIfStale on the updater's behalf. It is
 * passed the updater's lock for BackgroundTask, along with the context, callback and tag captured
 * when requestUpdateUi was called.
 */
package app.landmarks;

class UpdateTask extends BackgroundTask {

    UpdateTask( final PushSettingsUpdater owner, final Object lock, final HostContext service, final PushSettingsCallback callback, final int tag ) {
        super( lock );

        this.owner = owner;
        this.request = service;
        this.listener = callback;

        this.tag = tag;
    }

    final PushSettingsUpdater owner;
    private final HostContext request;
    private final PushSettingsCallback listener;
    private final int tag;

    @Override
    public void run() {
        // All staleness checking, locking and callbacks happen inside updateIfStale.
        this.owner.updateIfStale( this.request, this.listener, this.tag );
    }

}
