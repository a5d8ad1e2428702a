/*
 * Extends the base fix filter with an automatic mode that accepts fixes by elapsed time and
 * implied speed instead of minTime, and records whether the device appears to be moving. When auto
 * is off, every call defers to LocationSettings.shouldAccept. When it is on, acceptFix updates the
 * inherited lastFix and lastFixTimeMs fields, which later calls measure against.
 */
package app.landmarks;

public class AutoLocationSettings extends LocationSettings {

    private boolean auto = false;
    private boolean moving = false;

    public void setAuto(boolean enabled) {
        auto = enabled;
    }

    public boolean isAuto() {
        return auto;
    }

    public boolean isMoving() {
        return moving;
    }

    @Override
    public String toString() {
        return auto ? "[minTime: auto, recordPressure: " + recordPressure + ", recordBattery: " + recordBattery + ", recordNetwork: " + recordNetwork + ", sounds: " + sounds + "]" : super.toString();
    }

    @Override
    public boolean shouldAccept(MapLocation newLocation) {
        boolean result = false;

        if (auto) {
            long nowMs = System.currentTimeMillis();
            if (lastFix == null) {
                result = acceptFix(newLocation, nowMs);
            }
            else {
                long deltaMs = nowMs - lastFixTimeMs;
                // Within auto mode, a fix under 1425 ms after the last accepted one is rejected.
                // At 20 000 ms or more, any fix is accepted whatever its distance.
                if (deltaMs >= 1425) {
                    if (deltaMs >= 20_000) {
                        result = acceptFix(newLocation, nowMs);
                    }
                    else {
                        double distance = lastFix.distanceTo(newLocation);
                        // Distance per second: 100 over 1500 ms gives about 66.7, which is at
                        // least 50, so the fix counts as moving.
                        double speed = 1000 * distance / deltaMs;
                        if (speed >= 50) {
                            moving = true;
                            // While moving, a fix is rejected before 10 000 ms and lastFix is not
                            // updated, so the elapsed time keeps growing until a fix qualifies.
                            if (deltaMs < 10_000) {
                                // moving too fast to record the fix
                                return result;
                            }
                        }
                        else {
                            moving = false;
                        }
                        if (distance >= 5) {
                            result = acceptFix(newLocation, nowMs);
                        }
                    }
                }
            }
        }
        else {
            result = super.shouldAccept(newLocation);
        }
        return result;
    }
}
