/*
 * A delayed check posted by scheduleLongPress that fires a long press or multi long press when the
 * touch is still held unchanged, and ends the gesture if a listener handles it.
 */
package app.landmarks;

class LongPressTask implements Runnable {
   private final PointerEvent pe;
   private final long lastSequence;
   private final boolean wasActive;
   final MapGestureHandler gestures;

   public LongPressTask(MapGestureHandler gestures, PointerEvent pe, long lastSequence, boolean wasActive) {
      this.gestures = gestures;
      this.pe = pe;
      this.lastSequence = lastSequence;
      this.wasActive = wasActive;
   }

   @Override
   public void run() {
      try {
         MapGestureHandler g = this.gestures;
         // fire only if no newer touch event arrived and the gesture state is unchanged
         int is = this.lastSequence == g.sequence?1:0;
         // isGestureActive turns false once the pointer leaves tap slop or the gesture ends, so a
         // drag stops the long press.
         int ia = this.wasActive == g.isGestureActive()?1:0;
         if(is != 0 && ia != 0) {
            PointerEvent ep = new PointerEvent(g.currentPoint);
            if(g.pointerCount == 1) {
               if(EventRegistry.dispatch(g.gestureEvents.longPress, this.pe, ep)) {
                  g.endGesture();
               }
            } else if(g.allowMultiLongPress && EventRegistry.dispatch(g.gestureEvents.multiLongPress, this.pe, ep, Integer.valueOf(g.pointerCount))) {
               g.endGesture();
            }
         }
      } catch (Throwable r) {
         // Errors are logged rather than thrown out of the posted task.
         Log.error(this, r, "MapViewLongPressHandler.run");
      }

   }
}
