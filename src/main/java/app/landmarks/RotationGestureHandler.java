/*
 * Applies rotation gesture values and direct rotations to the map's RotationTarget, acquiring the
 * target before each change. rotating mirrors whether this handler currently holds the target, as
 * reported through onAcquired and onReleased.
 */
package app.landmarks;

public class RotationGestureHandler implements Lifecycle, AnimationTarget, Clickable
{
    private final ManualGestureEvents manualEvents;
    private final RotationTarget rotationTarget;
    private boolean rotating;

    public RotationGestureHandler(MapController mapController, MapGestureHandler mapGestureHandler)
    {
        rotating = false;
        rotationTarget = mapController.getRotationTarget();
        manualEvents = mapGestureHandler.getManualEvents();
        manualEvents.rotation.addListener(this);
    }

    @Override
    public void unregister()
    {
        manualEvents.rotation.removeListener(this);
        // The target is released only if this handler still holds it.
        if (rotating)
        {
            rotationTarget.release(this);
        }
    }

    public void applyRotation(float degrees)
    {
        // NaN is ignored; otherwise the target is acquired on every call without checking
        // rotating, unlike onEvent, and the change goes through animateRotation with 0L as the
        // last argument.
        if (!Float.isNaN(degrees))
        {
            rotationTarget.acquire(this);
            rotationTarget.animateRotation(this, degrees, 0L);
        }
    }

    @Override
    public int getPriority()
    {
        return 0;
    }

    @Override
    public boolean isUserDriven()
    {
        return true;
    }

    @Override
    public float getTargetValue()
    {
        return Float.NaN;
    }

    @Override
    public void onAcquired(RotationTarget target)
    {
        rotating = true;
    }

    @Override
    public void onReleased(RotationTarget target)
    {
        rotating = false;
    }

    @Override
    public void onEvent(EventKey eventKey, EventData eventArgs)
    {
        if (eventKey == manualEvents.rotation)
        {
            float degrees = eventArgs.get(Float.class).floatValue();
            // Acquires only when not already holding the target, then applies the gesture's value
            // through setRotation.
            if (!rotating)
            {
                rotationTarget.acquire(this);
            }
            rotationTarget.setRotation(this, degrees);
        }
    }
}
