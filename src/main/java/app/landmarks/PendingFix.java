/*
 * Pressure callback that completes a fix deferred by LocationProvider. A nonzero reading is stored
 * on the fix, which is then dispatched with the provider's source as it is at callback time.
 */
package app.landmarks;

class PendingFix implements FloatCallback {

    final LocationProvider provider;
    private final MapLocation fix;

    PendingFix(LocationProvider provider, MapLocation fix) {
        this.provider = provider;
        this.fix = fix;
    }

    @Override
    public void onPressure(float value) {
        if (value != 0) {
            fix.setPressure(value);
        }

        provider.handler.dispatchFix(provider.source, fix);
    }
}
