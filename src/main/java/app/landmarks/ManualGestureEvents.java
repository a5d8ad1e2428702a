/*
 * Holds the nine event keys through which ManualGestureHandler broadcasts the start, change and
 * end of scale, rotation and pitch gestures to the handlers that subscribe.
 */
package app.landmarks;

public class ManualGestureEvents extends EventRegistry
{
    public final EventKey scaleStarted = new EventKey("onManualScaleStarted");
    public final EventKey scale = new EventKey("onManualScale");
    public final EventKey scaleEnded = new EventKey("onManualScaleEnded");
    public final EventKey rotationStarted = new EventKey("onManualRotationStarted");
    public final EventKey rotation = new EventKey("onManualRotation");
    public final EventKey rotationEnded = new EventKey("onManualRotationEnded");
    public final EventKey pitchStarted = new EventKey("onManualPitchStarted");
    public final EventKey pitch = new EventKey("onManualPitch");
    public final EventKey pitchEnded = new EventKey("onManualPitchEnded");

    @Override
    public void registerEvents()
    {
        // Each key declared above must appear in this array for it to be registered.
        register(new EventKey[]{scaleStarted, scale, scaleEnded, rotationStarted, rotation,
                rotationEnded, pitchStarted, pitch, pitchEnded});
    }
}
