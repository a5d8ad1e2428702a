/*
 * Turns raw touch events into pointer down, move, up, cancel and wheel events, then listens to its
 * own pointer events to pan the map, detect single and double taps, start flings and schedule long
 * presses. Control takes two passes: the touch branch of handleEvent updates sequence and
 * currentPoint and dispatches a gesture event, and the same handleEvent receives that event as a
 * listener and runs onDown, onMove or onUp. gestureActive and inTapSlop make up the gesture state.
 * sequence, pointerCount and currentPoint are shared with LongPressTask and ManualGestureHandler.
 */
package app.landmarks;

public class MapGestureHandler implements EventListener {
   public static final int tapTimeoutMs = LayoutConstants.tapTimeout;
   public static final int doubleTapTimeoutMs = LayoutConstants.doubleTapTimeout;
   /**
    * Both distances are scaled for the display; the slop limits movement during a tap, and the
    * fling threshold is compared with speed in pixels per second.
    */
   public static final float touchSlop = DisplayScale.toScaled(8.0f);
   public static final float flingThreshold = DisplayScale.toScaled(75.0f);
   private final boolean smoothEndMove = AppServices.settings.getBoolean("map.canvas.smooth_end_move", true);
   /**
    * Package-private so that LongPressTask can read it.
    */
   final boolean allowMultiLongPress = AppServices.settings.getBoolean("map.canvas.long_press.allow_multi", true);
   private final boolean doubleTapEnabled = AppServices.settings.getBoolean("map.canvas.double_tap", true);
   final GestureEvents gestureEvents = new GestureEvents();
   private final ManualGestureEvents manualEvents = new ManualGestureEvents();
   final PointerEvent currentPoint = new PointerEvent();
   private final ProjectedPoint lastDelta = new ProjectedPoint();
   private final ProjectedPoint velocity = new ProjectedPoint();
   private final PointerEvent anchorPoint = new PointerEvent();
   private final PointerEvent doubleTapPoint = new PointerEvent();
   private final ManualGestureHandler manualRecognizer;
   private final MapController mapView;
   private final MapEvents events;
   private boolean gestureActive = false;
   private boolean inTapSlop = true;
   private long lastEventTime = 0;
   private long lastTapTime = 0;
   /**
    * Advanced on pointer down, pointer up, cancel and each manual gesture begin; LongPressTask
    * compares its snapshot against it.
    */
   long sequence = 0;
   /**
    * Reset to 1 on each press and raised by ManualGestureHandler as pointers are added.
    */
   int pointerCount = 0;

   public MapGestureHandler(MapController mapController) {
      this.mapView = mapController;
      if(Platform.hasMultiTouch()) {
         this.manualRecognizer = new ManualGestureHandler(this.mapView, this);
      } else {
         this.manualRecognizer = null;
      }

      this.events = mapController.getView().getEvents();
      this.events.touch.addListener(this, 50);
      // Pointer down is registered at priority 100 and the other pointer events at 50.
      this.gestureEvents.pointerDown.addListener(this, 100);
      this.gestureEvents.pointerMove.addListener(this, 50);
      this.gestureEvents.pointerUp.addListener(this, 50);
      this.gestureEvents.pointerCancel.addListener(this, 50);
   }

   @Override
   public boolean handleEvent(EventKey k, EventData e) {
      boolean r = false;
      if(k == this.events.touch) {
         TouchPoint tp = (TouchPoint)e.getFirst();
         int t = tp.getAction();
         // Events with several pointers return false here unless the action is 2, which is handled
         // as a move.
         if(tp.getPointerCount() > 1 && t != 2) {
            return false;
         }

         // Actions map by code: 0 down, 1 up, 2 move, 3 cancel, 8 scroll wheel; any other code
         // returns false.
         if(t == 0) {
            r = this.onPointerDown(tp.getPosition());
         } else if(t == 1) {
            r = this.onPointerUp(tp.getPosition());
         } else if(t == 2) {
            r = this.onPointerMove(tp.getPosition());
         } else if(t == 3) {
            r = this.onCancel();
         } else if(t == 8) {
            r = this.onScrollWheel(tp);
         }
      } else if(k == this.gestureEvents.pointerDown) {
         r = this.onDown(e.get(PointerEvent.class));
      } else if(k == this.gestureEvents.pointerMove) {
         // Moves and lifts are ignored once gestureActive is false, for example after a long-press
         // listener ended the gesture.
         if(this.gestureActive) {
            r = this.onMove(e.get(PointerEvent.class));
         }
      } else if(k == this.gestureEvents.pointerUp) {
         if(this.gestureActive) {
            r = this.onUp(e.get(PointerEvent.class));
         }
      } else if(k == this.gestureEvents.pointerCancel) {
         if(this.gestureActive) {
            // A cancel ends the gesture with a null event, which skips tap and fling handling.
            r = this.onUp((PointerEvent)null);
         }
      }

      return r;
   }

   /**
    * Starts a fresh gesture: it clears both velocity samples, re-enters tap slop and records the
    * press time that onUp compares with the tap timeout.
    */
   private boolean onDown(PointerEvent pe) {
      this.gestureActive = true;
      this.velocity.x = 0.0;
      this.velocity.y = 0.0;
      this.lastDelta.x = 0.0;
      this.lastDelta.y = 0.0;
      this.inTapSlop = true;
      this.lastEventTime = System.currentTimeMillis();
      this.anchorPoint.x = pe.x;
      this.anchorPoint.y = pe.y;
      this.scheduleLongPress(pe);
      return true;
   }

   public void scheduleLongPress(PointerEvent pe) {
      this.pointerCount = 1;
      // The task records the current sequence and isGestureActive, so after tapTimeoutMs it can
      // tell whether anything changed.
      this.mapView.getView().postDelayed(new LongPressTask(this, new PointerEvent(pe), this.sequence, this.isGestureActive()), tapTimeoutMs);
   }

   private boolean onMove(PointerEvent pe) {
      boolean r = false;
      float x = pe.x;
      float y = pe.y;
      float dx = x - this.anchorPoint.x;
      float dy = y - this.anchorPoint.y;
      // Inside slop the map does not move, and the first move that reaches touchSlop on either
      // axis only leaves slop and re-anchors, so the slop distance is never applied. For example,
      // with a slop of 8, a 5 px move returns false and keeps the anchor, a 10 px move leaves
      // slop, and a following 3 px move pans by 3.
      if(this.inTapSlop) {
         if((double)Math.abs(dx) < (double)touchSlop && (double)Math.abs(dy) < (double)touchSlop) {
            return r;
         }

         this.inTapSlop = false;
      } else {
         this.mapView.moveBy((double)dx, (double)dy, MapController.USER_MOVE, false);
         long t = System.currentTimeMillis();
         long dt = t - this.lastEventTime;
         // A zero interval clears both samples instead of dividing by zero, which in float
         // arithmetic would give an infinite velocity.
         if(dt == 0L) {
            this.lastDelta.x = 0.0;
            this.lastDelta.y = 0.0;
            this.velocity.x = 0.0;
            this.velocity.y = 0.0;
         } else {
            // lastDelta keeps the previous velocity sample and velocity the new one, both in
            // pixels per millisecond, for startFling to compare.
            this.lastDelta.x = this.velocity.x;
            this.lastDelta.y = this.velocity.y;
            this.velocity.x = dx / dt;
            this.velocity.y = dy / dt;
         }

         this.lastEventTime = t;
      }

      this.anchorPoint.x = x;
      this.anchorPoint.y = y;
      r = true;
      return r;
   }

   private boolean onUp(PointerEvent pe) {
      this.gestureActive = false;
      boolean r = true;
      if(pe != null) {
         // A tap needs the pointer to stay in slop and lift within tapTimeoutMs of the press,
         // since lastEventTime is not updated in slop; a longer press returns true with no tap.
         if(this.inTapSlop) {
            long t = System.currentTimeMillis();
            if(t - this.lastEventTime < (long)tapTimeoutMs) {
               // A second tap within doubleTapTimeoutMs becomes a double tap carrying the earlier
               // tap's position, and resetting lastTapTime to 0 makes a third tap start a new
               // pair; the first tap is always dispatched as a single tap.
               if(this.doubleTapEnabled && t - this.lastTapTime <= (long)doubleTapTimeoutMs) {
                  this.lastTapTime = 0L;
                  r = EventRegistry.dispatch(this.gestureEvents.doubleTap, this.anchorPoint, this.doubleTapPoint);
               } else {
                  this.lastTapTime = System.currentTimeMillis();
                  this.doubleTapPoint.set(this.anchorPoint);
                  r = EventRegistry.dispatch(this.gestureEvents.singleTap, this.anchorPoint);
               }
            }
         } else if(!this.smoothEndMove || !this.startFling(pe)) {
            // Reached after a drag when smoothEndMove is off or no fling started; the zero move
            // carries a final flag of true, unlike the false used while panning.
            this.mapView.moveBy(0.0D, 0.0D, MapController.USER_MOVE, true);
         }
      }

      return r;
   }

   private boolean startFling(PointerEvent pe) {
      boolean r = false;
      long t = System.currentTimeMillis();
      // A fling is attempted only if the last move came within 100 ms and the latest velocity is
      // nonzero.
      if(t - this.lastEventTime <= 100L && (this.velocity.x != 0.0 || this.velocity.y != 0.0)) {
         float vmx;
         double vx;
         double vy;
         if(this.lastDelta.x == 0.0 && this.lastDelta.y == 0.0) {
            vx = this.velocity.x;
            vy = this.velocity.y;
            vmx = FlingFactors.direct;
         } else {
            // relative change between the last two velocity samples
            double mx = this.lastDelta.x == 0.0?0.0D:Math.abs((this.velocity.x - this.lastDelta.x) / this.lastDelta.x);
            // An axis whose previous sample is 0 counts as unchanged.
            double my = this.lastDelta.y == 0.0?0.0D:Math.abs((this.velocity.y - this.lastDelta.y) / this.lastDelta.y);
            // If either axis changed by more than 75 %, the latest sample is dropped and the
            // previous one is used: 1.0 then 0.2 px/ms gives 0.8, so 1.0 is used. Otherwise the
            // two are averaged: 0.4 then 0.5 gives 0.25 and a velocity of 0.45.
            if(mx > 0.75D || my > 0.75D) {
               vx = this.lastDelta.x;
               vy = this.lastDelta.y;
               vmx = FlingFactors.direct;
            } else {
               vx = (this.velocity.x + this.lastDelta.x) / 2.0;
               vy = (this.velocity.y + this.lastDelta.y) / 2.0;
               vmx = FlingFactors.averaged;
            }
         }

         // Converts px/ms to px/s; for example, vx 0.06 and vy 0.08 give 0.1 px/ms, which is 100
         // px/s and passes a threshold of 75.
         double vel = MathUtil.hypot(vx, vy) * 1000.0;
         if(vel > (double)flingThreshold) {
            this.mapView.getFlingController().fling(vx, vy, vmx);
            r = true;
         }
      }

      return r;
   }

   private boolean onPointerDown(PointerEvent pe) {
      // Each press invalidates any pending long-press task and stops a running fling before the
      // gesture starts.
      ++this.sequence;
      // LongPressTask reads currentPoint as the position where the long press fires.
      this.currentPoint.set(pe);
      this.mapView.getFlingController().stop();
      return EventRegistry.dispatch(this.gestureEvents.pointerDown, pe);
   }

   private boolean onPointerMove(PointerEvent pe) {
      this.currentPoint.set(pe);
      return EventRegistry.dispatch(this.gestureEvents.pointerMove, pe);
   }

   private boolean onPointerUp(PointerEvent pe) {
      ++this.sequence;
      return EventRegistry.dispatch(this.gestureEvents.pointerUp, pe);
   }

   private boolean onCancel() {
      ++this.sequence;
      return EventRegistry.dispatch(this.gestureEvents.pointerCancel);
   }

   private boolean onScrollWheel(TouchPoint v) {
      // A negative value on axis 9 dispatches wheelBackward; any other value, including 0,
      // dispatches wheelForward.
      return (double)v.getAxisValue(9) < 0.0D?EventRegistry.dispatch(this.gestureEvents.wheelBackward):EventRegistry.dispatch(this.gestureEvents.wheelForward);
   }

   public boolean isGestureActive() {
      // True only while pressed and still inside tap slop, so it turns false as soon as the
      // pointer drags.
      return this.gestureActive && this.inTapSlop;
   }

   public void endGesture() {
      // Clears only gestureActive, so later moves and the lift are ignored here and no tap or
      // fling follows.
      this.gestureActive = false;
   }

   public GestureEvents getGestureEvents() {
      return this.gestureEvents;
   }

   public ManualGestureEvents getManualEvents() {
      return this.manualEvents;
   }

   public void setRecognizersEnabled(boolean s, boolean r, boolean p) {
      // Does nothing on devices without multi-touch, where no manual recognizer exists.
      if(this.manualRecognizer != null) {
         this.manualRecognizer.setScaleEnabled(s);
         this.manualRecognizer.setRotationEnabled(r);
         this.manualRecognizer.setPitchEnabled(p);
      }

   }

   public void resetPitchRecognizer() {
      if(this.manualRecognizer != null) {
         this.manualRecognizer.enablePitchRecognizer();
      }

   }

   public void rotateBy(float radians) {
      if(this.manualRecognizer != null) {
         this.manualRecognizer.rotateBy(radians);
      }

   }

   public void updateAnchor(PointerEvent pe) {
      // Ignored when no single-pointer gesture is active.
      if(this.gestureActive) {
         this.anchorPoint.x = pe.x;
         this.anchorPoint.y = pe.y;
      }

   }

   public void onPointerAdded() {
      ++this.pointerCount;
   }

   public void advanceSequence() {
      ++this.sequence;
   }
}
