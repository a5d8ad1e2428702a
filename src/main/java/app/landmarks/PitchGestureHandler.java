/*
 * Applies pitch gesture values to the map: each value is converted to degrees relative to the view
 * height, set on the rotation target, and the map is then redrawn.
 */
package app.landmarks;

public class PitchGestureHandler implements Lifecycle, Clickable
{
    public static final boolean invertPitch = AppServices.settings.getBoolean("map.canvas.invert_pitch", false);

    private final MapController mapView;
    private final ManualGestureEvents manualEvents;

    public PitchGestureHandler(MapController mapController, MapGestureHandler mapGestureHandler)
    {
        mapView = mapController;
        manualEvents = mapGestureHandler.getManualEvents();
        manualEvents.pitch.addListener(this);
    }

    @Override
    public void unregister()
    {
        manualEvents.pitch.removeListener(this);
    }

    public static float toPitchDegrees(float f, int i)
    {
        // Scales the distance by its share of the height: 300 px on a 600 px view gives 90, or -90
        // when invertPitch is set; a height of 0 gives an infinite or NaN angle.
        float degrees = 180.0F * (f / i);
        if (invertPitch)
        {
            degrees = -degrees;
        }
        return degrees;
    }

    @Override
    public void onEvent(EventKey eventKey, EventData eventArgs)
    {
        if (eventKey == manualEvents.pitch)
        {
            float degrees = toPitchDegrees(eventArgs.get(Float.class).floatValue(), mapView.getView().getHeight());
            mapView.getRotationTarget().setPitch(degrees);
            mapView.redraw();
        }
    }
}
