/*
 * Task that carries one platform location from the receiver's listener callback to the provider's
 * onLocationChanged, which runs when the agent executes the posted task.
 */
package app.landmarks;

import android.location.Location;

class LocationChangedTask extends BackgroundTask {

    final LocationReceiver receiver;
    private final Location location;

    LocationChangedTask(LocationReceiver receiver, Object owner, Location location) {
        super(owner);
        this.receiver = receiver;
        this.location = location;
    }

    @Override
    protected void execute() {
        receiver.provider.onLocationChanged(location);
    }
}
