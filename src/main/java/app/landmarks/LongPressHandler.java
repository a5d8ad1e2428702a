/*
 * Reacts to long-press events from MapGestureHandler by temporarily changing the map flags and
 * zoom level, and undoes both when the pointer lifts or the gesture is cancelled. The constructor
 * subscribes to four gesture events. handleEvent sends long press and multi long press to
 * activation, and sends pointer up and cancel to deactivation, but only while a press is active.
 * Activation keeps what it changed in savedValue and lockedIndex, and deactivation restores from
 * them and then resets them. gestureFlags chooses the effects: flag 1 swaps map flags, and flags 2
 * and 4 choose a zoom direction.
 */
package app.landmarks;

/**
 * 长按手势处理器。
 */
public class LongPressHandler implements Lifecycle, EventListener
{
    /**
     * Math.abs keeps the offsets non-negative, so the search loops below always step toward the
     * current level and stop there; an offset of 0 exits at once and leaves the zoom alone.
     */
    private static final int longPressZoomInOffset = Math.abs(AppServices.settings.getInt("map.canvas.long_press.zoom_in_scale_offset", 1));
    private static final int longPressZoomOutOffset = Math.abs(AppServices.settings.getInt("map.canvas.long_press.zoom_out_scale_offset", 1));

    private final GestureEvents gestureEvents;
    private final MapGestureHandler gestures;
    private final MapController mapView;
    private final HapticFeedback longPressCallback;
    private LongPressListener listener;
    /**
     * Defaults to flag 1 alone, so a long press swaps map flags and does not touch the zoom.
     */
    private int gestureFlags;
    /**
     * Holds the value replaceFlags returned during activation; 0 means there is nothing to
     * restore.
     */
    private int savedValue;
    /**
     * Zoom level from before activation, set to -1 at activation unless a level was changed;
     * deactivation restores it only when it is 0 or above.
     */
    private int lockedIndex;
    private boolean longPressActive;

    public LongPressHandler(MapController mapController, MapGestureHandler mapGestureHandler, HapticFeedback performHapticFeedback)
    {
        super();
        gestureFlags = 1;
        savedValue = 0;
        lockedIndex = 0;
        longPressActive = false;
        listener = null;
        mapView = mapController;
        gestures = mapGestureHandler;
        longPressCallback = performHapticFeedback;
        gestureEvents = gestures.getGestureEvents();
        // One object serves all four keys, and handleEvent tells them apart by identity.
        gestureEvents.pointerUp.addListener(this, 0);
        gestureEvents.pointerCancel.addListener(this, 0);
        gestureEvents.longPress.addListener(this, 50);
        gestureEvents.multiLongPress.addListener(this, 50);
    }

    /**
     * Removes exactly the four subscriptions made in the constructor; a press that is active at
     * this point is not deactivated.
     */
    @Override
    public void unregister()
    {
        gestureEvents.pointerUp.removeListener(this);
        gestureEvents.pointerCancel.removeListener(this);
        gestureEvents.longPress.removeListener(this);
        gestureEvents.multiLongPress.removeListener(this);
    }

    /**
     * Deactivation reads the flags again, so changing them during an active press changes what
     * gets restored; for example, clearing flag 1 leaves the swapped map flags in place.
     */
    public void setGestureFlags(int i)
    {
        gestureFlags = i;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public LongPressHandler setListener(LongPressListener longPressListener)
    {
        listener = longPressListener;
        return this;
    }

    private void activateLongPress()
    {
        // info stays true only when the map flags were swapped and no zoom level was set, so the
        // closing refresh is skipped whenever the zoom changed.
        boolean info = true;
        Log.debug(this, "_doActivateLongPressState_UIT");
        longPressActive = true;
        
        if (longPressCallback != null)
        {
            longPressCallback.perform();
        }
        // Both saved values are reset before the branches, so a press that changes nothing leaves
        // nothing for deactivation to restore.
        savedValue = 0;
        lockedIndex = -1;
        
        if (Bits.hasFlag(gestureFlags, 1))
        {
            savedValue = mapView.replaceFlags(8);
        }
        else
        {
            info = false;
        }
        
        if (Bits.hasFlag(gestureFlags, 2))
        {
            // Searches from the current level plus the offset back down toward the current level
            // for the first level the map context accepts. For example, at level 10 with offset 3
            // it tries 13, 12 and 11, sets the first valid one and remembers 10; if none is valid
            // the zoom stays at 10 and lockedIndex stays -1.
            int i = mapView.getZoomLevel();
            int i2 = i + longPressZoomInOffset;
            while (true)
            {
                if (i2 == i)
                {
                    break;
                }
                if (ZoomModes.isZoomLevelValid(mapView.getMapContext(), i2))
                {
                    lockedIndex = i;
                    mapView.setZoomLevel(i2);
                    info = false;
                    break;
                }
                i2--;
            }
        }
        else if (Bits.hasFlag(gestureFlags, 4))
        {
            // Flag 4 is checked only when flag 2 is absent; the search is mirrored, starting below
            // the current level and stepping up, so level 10 with offset 2 tries 8 and then 9.
            int i = mapView.getZoomLevel();
            int i2 = i - longPressZoomOutOffset;
            while (true)
            {
                if (i2 == i)
                {
                    break;
                }
                if (ZoomModes.isZoomLevelValid(mapView.getMapContext(), i2))
                {
                    lockedIndex = i;
                    mapView.setZoomLevel(i2);
                    info = false;
                    break;
                }
                i2++;
            }
        }
        // The listener is told after any flag or zoom change has already been applied.
        if (listener != null)
        {
            listener.onLongPressStarted(gestureFlags);
        }
        if (info)
        {
            mapView.refresh();
        }
    }

    /**
     * Follows activateLongPress, except that flag 4 selects zooming in and flag 2 selects zooming
     * out, and the listener is not told that the press started.
     */
    private void activateLongMultiPress(int i)
    {
        boolean info = true;
        Log.debug(this, "_doActivateLongMultiPressState_UIT");
        longPressActive = true;
        
        if (longPressCallback != null)
        {
            longPressCallback.perform();
        }
        savedValue = 0;
        lockedIndex = -1;
        
        if (Bits.hasFlag(gestureFlags, 1))
        {
            savedValue = mapView.replaceFlags(8);
        }
        else
        {
            info = false;
        }
        
        if (Bits.hasFlag(gestureFlags, 4))
        {
            int i2 = mapView.getZoomLevel();
            int i3 = i2 + longPressZoomInOffset;
            while (true)
            {
                if (i3 == i2)
                {
                    break;
                }
                if (ZoomModes.isZoomLevelValid(mapView.getMapContext(), i3))
                {
                    lockedIndex = i2;
                    mapView.setZoomLevel(i3);
                    info = false;
                    break;
                }
                i3--;
            }
        }
        else if (Bits.hasFlag(gestureFlags, 2))
        {
            int i2 = mapView.getZoomLevel();
            int i3 = i2 - longPressZoomOutOffset;
            while (true)
            {
                if (i3 == i2)
                {
                    break;
                }
                if (ZoomModes.isZoomLevelValid(mapView.getMapContext(), i3))
                {
                    lockedIndex = i2;
                    mapView.setZoomLevel(i3);
                    info = false;
                    break;
                }
                i3++;
            }
        }
        if (info)
        {
            mapView.refresh();
        }
    }

    /**
     * Map flags are restored only if flag 1 is still set and a value was saved; the zoom is
     * restored only if flag 2 or 4 is set and a level was saved.
     */
    private void deactivateLongPress()
    {
        boolean info = true;
        Log.debug(this, "_doDeactivateLongPressState_UIT");
        longPressActive = false;
        
        if (Bits.hasFlag(gestureFlags, 1) && savedValue != 0)
        {
            mapView.replaceFlags(savedValue);
        }
        else
        {
            info = false;
        }
        
        if ((Bits.hasFlag(gestureFlags, 2) || Bits.hasFlag(gestureFlags, 4)) && lockedIndex >= 0)
        {
            mapView.setZoomLevel(lockedIndex);
            info = false;
        }
        // Clearing both values means a second deactivation restores nothing, although the listener
        // is still notified again.
        savedValue = 0;
        lockedIndex = -1;
        
        if (listener != null)
        {
            listener.onLongPressEnded(gestureFlags);
        }
        if (info)
        {
            mapView.refresh();
        }
    }

    /**
     * Always returns false.
     */
    private boolean cancelLongPress()
    {
        deactivateLongPress();
        return false;
    }

    private boolean onLongPressPointer(PointerEvent pointerEvent)
    {
        // Activates only while MapGestureHandler reports the press still inside tap slop and no
        // press is already active, so repeated long-press events during one press do nothing.
        if (gestures.isGestureActive() && !longPressActive)
        {
            activateLongPress();
        }
        return false;
    }

    private boolean onLongMultiPressPointer(PointerEvent pointerEvent, int i)
    {
        if (gestures.isGestureActive() && !longPressActive)
        {
            activateLongMultiPress(i);
        }
        return false;
    }

    @Override
    public boolean handleEvent(EventKey eventKey, EventData eventArgs)
    {
        // Every branch yields false, because each helper returns false.
        boolean result = false;
        if (eventKey == gestureEvents.pointerUp)
        {
            if (longPressActive)
            {
                result = cancelLongPress();
            }
        }
        else if (eventKey == gestureEvents.pointerCancel)
        {
            if (longPressActive)
            {
                result = cancelLongPress();
            }
        }
        else if (eventKey == gestureEvents.longPress)
        {
            result = onLongPressPointer(eventArgs.get(PointerEvent.class));
        }
        else if (eventKey == gestureEvents.multiLongPress)
        {
            result = onLongMultiPressPointer(eventArgs.get(PointerEvent.class), eventArgs.get(Integer.class).intValue());
        }
        return result;
    }
}
