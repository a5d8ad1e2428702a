/*
 * Feeds raw touch events to a GestureHandlerView and turns its scale, rotation and pitch callbacks
 * into ManualGestureEvents fires. Separate handler objects subscribe to those events. Each
 * setXEnabled method switches one recognizer on or off and creates or releases the matching
 * handler, so events from a disabled gesture reach none of the handlers here. The begin callbacks
 * advance MapGestureHandler's sequence, which makes any pending LongPressTask skip firing, and the
 * pointer callbacks keep its anchor and pointer count current.
 */
package app.landmarks;

public class ManualGestureHandler implements Detachable, SliderMode, EventListener
{
    private final MapEvents events;
    private final GestureHandlerView gestureRecognizer;
    private final ManualGestureEvents manualEvents;
    private final MapGestureHandler gestures;
    private final MapController mapView;
    private ScaleGestureHandler scaleHandler;
    private RotationGestureHandler rotationHandler;
    private PitchGestureHandler pitchHandler;

    public ManualGestureHandler(MapController mapController, MapGestureHandler mapGestureHandler)
    {
        scaleHandler = null;
        rotationHandler = null;
        pitchHandler = null;
        mapView = mapController;
        events = mapController.getView().getEvents();
        gestures = mapGestureHandler;
        manualEvents = gestures.getManualEvents();
        gestureRecognizer = new GestureHandlerView(mapController.getMapContext(), this);
        // Listens at priority -1, while MapGestureHandler listens to the same touch key at 50.
        events.touch.addListener(this, -1);
    }

    @Override
    public void unregister()
    {
        // Disabling all three gestures also releases whichever handlers exist, so their event
        // subscriptions are removed.
        events.touch.removeListener(this);
        setScaleEnabled(false);
        setRotationEnabled(false);
        setPitchEnabled(false);
    }

    public void setScaleEnabled(boolean enabled)
    {
        gestureRecognizer.setScaleEnabled(enabled);
        // Enabling twice keeps the existing handler, and disabling with no handler only updates
        // the recognizer; the field takes whatever Refs.release returns.
        if (enabled)
        {
            if (scaleHandler == null)
            {
                scaleHandler = new ScaleGestureHandler(mapView, gestures);
            }
        }
        else if (scaleHandler != null)
        {
            scaleHandler = (ScaleGestureHandler)Refs.release(scaleHandler);
        }
    }

    public void setRotationEnabled(boolean enabled)
    {
        gestureRecognizer.setRotationEnabled(enabled);
        if (enabled)
        {
            if (rotationHandler == null)
            {
                rotationHandler = new RotationGestureHandler(mapView, gestures);
            }
        }
        else if (rotationHandler != null)
        {
            rotationHandler = (RotationGestureHandler)Refs.release(rotationHandler);
        }
    }

    public void setPitchEnabled(boolean enabled)
    {
        gestureRecognizer.setPitchEnabled(enabled);
        if (enabled)
        {
            if (pitchHandler == null)
            {
                pitchHandler = new PitchGestureHandler(mapView, gestures);
            }
        }
        else if (pitchHandler != null)
        {
            pitchHandler = (PitchGestureHandler)Refs.release(pitchHandler);
        }
    }

    public void enablePitchRecognizer()
    {
        // Turns the pitch recognizer on without creating a PitchGestureHandler, so pitch events
        // reach a handler only if setPitchEnabled(true) already created one.
        gestureRecognizer.setPitchEnabled(true);
    }

    public void rotateBy(float radians)
    {
        // Does nothing while rotation is disabled, because no handler exists then.
        if (rotationHandler != null)
        {
            rotationHandler.applyRotation(radians);
        }
    }

    @Override
    public boolean handleEvent(EventKey eventKey, EventData eventArgs)
    {
        boolean result;
        if (eventKey == events.touch)
        {
            // Only touch events are passed on, and the recognizer's result is returned unchanged.
            result = gestureRecognizer.onTouch(eventArgs.get(TouchPoint.class));
        }
        else
        {
            result = false;
        }
        return result;
    }

    @Override
    public void onScaleBegin(Gesture gesture)
    {
        // Advancing the sequence makes a pending LongPressTask see a mismatch and stay silent, so
        // a pinch is not also taken as a long press.
        gestures.advanceSequence();
        EventRegistry.fire(manualEvents.scaleStarted);
    }

    @Override
    public void onScaleChanged(Gesture gesture, float scaleFactor)
    {
        EventRegistry.fire(manualEvents.scale, Float.valueOf(scaleFactor));
    }

    @Override
    public void onScaleEnded(Gesture gesture, Integer integer)
    {
        // The Integer passes through to ScaleGestureHandler, which hands it to the zoom controller
        // when zoom levels are discrete.
        EventRegistry.fire(manualEvents.scaleEnded, integer);
    }

    @Override
    public void onRotateBegin(Gesture gesture)
    {
        // Same sequence advance as in onScaleBegin.
        gestures.advanceSequence();
        EventRegistry.fire(manualEvents.rotationStarted);
    }

    @Override
    public void onRotateChanged(Gesture gesture, float degrees)
    {
        EventRegistry.fire(manualEvents.rotation, Float.valueOf(degrees));
    }

    @Override
    public void onRotateEnded(Gesture gesture)
    {
        EventRegistry.fire(manualEvents.rotationEnded);
    }

    @Override
    public void onPitchBegin(Gesture gesture)
    {
        // Same sequence advance as in onScaleBegin.
        gestures.advanceSequence();
        EventRegistry.fire(manualEvents.pitchStarted);
    }

    @Override
    public void onPitchChanged(Gesture gesture, float pitch)
    {
        EventRegistry.fire(manualEvents.pitch, Float.valueOf(pitch));
    }

    @Override
    public void onPitchEnded(Gesture gesture)
    {
        EventRegistry.fire(manualEvents.pitchEnded);
    }

    @Override
    public void onPointerMoved(PointerEvent pointerEvent)
    {
        // Moves MapGestureHandler's anchor with the tracked pointer, so the next single-pointer
        // move measures its delta from here.
        gestures.updateAnchor(pointerEvent);
    }

    @Override
    public void onPointerAdded()
    {
        // LongPressTask reads this count to choose a multi long press and to report how many
        // pointers are down.
        gestures.onPointerAdded();
    }
}
