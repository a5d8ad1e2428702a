/*
 * Per-request location options plus the state used to throttle fixes. shouldAccept lets a fix
 * through when it differs from the last accepted one or when 90% of minTime has passed, and
 * records it through acceptFix. copyFrom and mergeFrom build the provider's combined settings, and
 * sameAs compares only the options, never the fix state.
 */
package app.landmarks;

public class LocationSettings {

    /**
     * Seconds between fixes. It also picks precise or economy listening and the fix-loss window in
     * LocationProvider.
     */
    public int minTime = 1;

    public boolean recordPressure = false;

    public boolean recordBattery = false;

    public boolean recordNetwork = false;

    public boolean sounds = true;

    /**
     * Acceptance state, written only by acceptFix and cleared by resetFix.
     */
    protected MapLocation lastFix = null;
    protected long lastFixTimeMs = 0;

    @Override
    public String toString() {
        return "[minTime: " + minTime + "s, recordPressure: " + recordPressure + ", recordBattery: " + recordBattery + ", recordNetwork: " + recordNetwork + ", sounds: " + sounds + "]";
    }

    public boolean sameAs(LocationSettings sibling) {
        return (minTime == sibling.minTime &&
                recordPressure == sibling.recordPressure &&
                recordBattery == sibling.recordBattery &&
                recordNetwork == sibling.recordNetwork &&
                sounds == sibling.sounds);
    }

    public LocationSettings setSounds(boolean enabled) {
        sounds = enabled;
        return this;
    }

    public LocationSettings copyFrom(LocationSettings sibling) {
        // at least one second between fixes
        minTime = Math.max(sibling.minTime, 1);
        recordPressure = sibling.recordPressure;
        recordBattery = sibling.recordBattery;
        recordNetwork = sibling.recordNetwork;
        sounds = sibling.sounds;
        return this;
    }

    public LocationSettings mergeFrom(LocationSettings sibling) {
        // at least one second between fixes
        minTime = Math.max(Math.min(minTime, sibling.minTime), 1);
        recordPressure |= sibling.recordPressure;
        recordBattery |= sibling.recordBattery;
        recordNetwork |= sibling.recordNetwork;
        sounds |= sibling.sounds;
        return this;
    }

    public void resetFix() {
        lastFix = null;
        lastFixTimeMs = 0;
    }

    public boolean shouldAccept(MapLocation newFix) {
        boolean result;

        long nowMs = System.currentTimeMillis();
        if (MapLocation.differs(lastFix, newFix)) {
            result = acceptFix(newFix, nowMs);
        }
        else if (nowMs - lastFixTimeMs >= 900L * minTime) {
            result = acceptFix(newFix, nowMs);
        }
        else {
            result = false;
        }

        return result;
    }

    /**
     * Always accepts, and stores the fix and time that later shouldAccept calls compare against.
     */
    protected boolean acceptFix(MapLocation newFix, long nowMs) {
        lastFix = newFix;
        lastFixTimeMs = nowMs;
        return true;
    }
}
