/*
 * Drives the map scale from pinch events: it stores the scale at gesture start, multiplies that
 * stored value by the gesture factor on each scale event, and settles the result on the end event.
 */
package app.landmarks;

public class ScaleGestureHandler implements Lifecycle, Clickable
{
    private final ManualGestureEvents manualEvents;
    private final MapController mapView;
    private double scaleAtStart;
    private final ZoomController scaleController;

    public ScaleGestureHandler(MapController mapController, MapGestureHandler mapGestureHandler)
    {
        scaleAtStart = 0.0D;
        mapView = mapController;
        scaleController = mapController.getZoomController();
        manualEvents = mapGestureHandler.getManualEvents();
        manualEvents.scaleStarted.addListener(this);
        manualEvents.scale.addListener(this);
        manualEvents.scaleEnded.addListener(this);
    }

    @Override
    public void unregister()
    {
        manualEvents.scaleStarted.removeListener(this);
        manualEvents.scale.removeListener(this);
        manualEvents.scaleEnded.removeListener(this);
    }

    @Override
    public void onEvent(EventKey eventKey, EventData eventArgs)
    {
        if (eventKey == manualEvents.scaleStarted)
        {
            scaleController.setSliding(true);
            // Each later factor is applied to this start value, not to the scale after the
            // previous event.
            scaleAtStart = mapView.getScale();
        }
        else if (eventKey == manualEvents.scale)
        {
            // For example, a start of 1000 with factor 1.5 gives 1500; a value the scale limits
            // reject is skipped, leaving the last accepted scale in place.
            double newScale = scaleAtStart * eventArgs.get(Float.class).floatValue();
            if (mapView.getScaleLimits().accepts(newScale))
            {
                mapView.setScale(newScale, false);
            }
        }
        else if (eventKey == manualEvents.scaleEnded)
        {
            // With discrete zoom levels the controller finishes using the event's Integer;
            // otherwise the current scale is set again with the final flag true.
            if (mapView.hasDiscreteZoomLevels())
            {
                scaleController.finish(eventArgs.get(Integer.class));
            }
            else
            {
                mapView.setScale(mapView.getScale(), true);
            }
        }
    }
}
