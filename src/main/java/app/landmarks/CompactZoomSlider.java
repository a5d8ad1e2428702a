/*
 * Draws a vertical zoom slider on the right edge of the map and turns drags on its thumb into zoom
 * changes. Draw events lay the track out again whenever the layout version changes, then paint the
 * thumb, and while dragging they also paint a rotated range overlay beside the track. Thumb
 * position and zoom are tied by a logarithmic mapping: minY (top) is the highest zoom and maxY
 * (bottom) the lowest. For that reason both zoomChanged and zoomLimitsChanged re-derive thumbY.
 * Pointer events start, move and finish a drag. register must run before events arrive, and
 * unregister removes each listener it added.
 */
package app.landmarks;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class CompactZoomSlider implements Detachable, Detachable2, Clickable {

		private static final float trackPadding = SliderDimens.inset,
				thumbSize = SliderDimens.thumbSize,
				trackWidth = SliderDimens.width,
				bottomMargin = SliderDimens.bottomMargin,
				maxTrackLength = DisplayScale.toScaled(225.0f),
				minTrackLength = DisplayScale.toScaled(100.0f),
				trackInset = DisplayScale.toScaled(5.0f),
				labelWidth = DisplayScale.toScaled(12.0f);
		private static final int thumbAlpha = SliderDimens.alpha;

		private final ViewState viewState;
		private final MapEvents eventHub;
		private final MapController mapView;
		private final HapticFeedback inputRouter;
		private final ZoomController zoomController;
		private final GestureEvents inputEvents;
		private final Paint trackPaint,
				fillPaint;
		private final Drawable thumbDrawable;
		private final RectF labelBounds = new RectF(),
				trackBounds = new RectF(),
				touchBounds = new RectF(),
				fillBounds = new RectF();
		private final float cornerRadius = DisplayScale.toScaled(2.0f);
		private final Rect thumbRect = new android.graphics.Rect();
		private SliderOverlay overlay = null;
		/**
		 * Holds the layout version that was last laid out. Starting at -1 makes the first draw run
		 * layoutTrack unless that draw's version is also -1.
		 */
		private long lastTouchId = -1;

		/**
		 * minLog and maxLog are the zoom limits in log space, set by updateRange. minY and maxY
		 * are the pixel limits of the thumb's center, set by layoutTrack.
		 */
		private double minLog = 0.0, maxLog = 0.0;
		private float thumbY = 0.0f,
				minY = 0.0f,
				maxY = 0.0f;
		private boolean dragging = false;
		/**
		 * dragOffset is the finger's distance from the thumb center at the press. lastTouchY and
		 * lastDelta are the position and step of the previous move, used to detect a change of
		 * direction.
		 */
		private float dragOffset = 0.0f,
				lastTouchY = 0.0f,
				lastDelta = 0.0f;
		/**
		 * The direction handed to the zoom controller when a drag ends while the map snaps its
		 * zoom.
		 */
		private Integer pendingMode = SliderMode.NONE;

		public CompactZoomSlider(HostContext host, MapController mapView,
				MapGestureHandler gestures) {
			inputRouter = host.getFeedback();
			this.mapView = mapView;
			eventHub = this.mapView.getEvents();
		   viewState = mapView.getViewState();
			inputEvents = gestures.getGestureEvents();
			zoomController = this.mapView.getZoomController();
			trackPaint = new Paint();
			trackPaint.setAntiAlias(true);
			trackPaint.setColor(Color.WHITE);
			trackPaint.setAlpha(128);
			fillPaint = new Paint();
			fillPaint.setAntiAlias(true);
			fillPaint.setStyle(Paint.Style.FILL);
			fillPaint.setColor(ActionMenu.hiddenBackgroundColor);
			thumbDrawable = ResourceDrawables.getDrawable(DrawableIds.canvas_zoom_slider_36);

			// One range feeds both the overlay and the log limits. Until the first layout, minY
			// and maxY are both 0, so the thumbY synced here is 0; layoutTrack syncs it again.
			final ZoomRange range = new ZoomRange(this.mapView.getMapSource());
			overlay = new SliderOverlay(this.mapView, range);
			updateRange(range);
		}

		public CompactZoomSlider register() {
         eventHub.drawEvent.addListener(this, 70);
			inputEvents.pointerDown.addListener(this, 50);
			inputEvents.pointerMove.addListener(this, 50);
			inputEvents.pointerUp.addListener(this, 50);
			inputEvents.pointerCancel.addListener(this, 50);
         eventHub.zoomLimitsChanged.addListener(this);
         eventHub.zoomChanged.addListener(this);
			return this;
		}

		@Override
		public void unregister() {
         eventHub.drawEvent.removeListener(this);
			inputEvents.pointerDown.removeListener(this);
			inputEvents.pointerMove.removeListener(this);
			inputEvents.pointerUp.removeListener(this);
			inputEvents.pointerCancel.removeListener(this);
         eventHub.zoomLimitsChanged.removeListener(this);
         eventHub.zoomChanged.removeListener(this);
		}

		/**
		 * Turns the thumb's fraction down the track into zoom on a log scale, with top giving
		 * exp(maxLog). Example: with minLog 0 and maxLog ln 16, a thumb halfway down gives exp(0.5
		 * × ln 16) = 4, the geometric middle of 1 and 16.
		 */
		private double positionToZoom() {
			return Math.exp((1.0 - (thumbY - minY) / (maxY - minY)) * (maxLog - minLog) + minLog);
		}

		/**
		 * Inverse of positionToZoom. With minLog 0 and maxLog ln 16, zoom 4 gives a fraction of
		 * 0.5, so the result is minY + 0.5 × (maxY − minY). The result is not clamped; callers
		 * clamp it.
		 */
		private float zoomToY(double zoom) {
			return minY +
					(1.0f - (float)((Math.log(zoom) - minLog) / (maxLog - minLog))) * (maxY - minY);
		}

		/**
		 * Each end is pulled inward by 0.0001, so the thumb's extremes map to zooms just inside
		 * the range's limits. The thumb is re-synced because the mapping has changed.
		 */
		private void updateRange(ZoomRange range) {
			minLog = range.getMinLog() + 0.0001f;
			maxLog = range.getMaxLog() - 0.0001f;

			syncThumbFromZoom();
		}

		/**
		 * Recomputes every rectangle from the draw event's bounds. It also records the layout
		 * version so drawSlider skips this work until the version changes.
		 */
		private void layoutTrack(DrawEvent layout) {
			lastTouchId = layout.getLayoutVersion();
			final Bounds bounds = layout.getBounds();

			// The track hugs the right edge at trackWidth wide and stops bottomMargin above the
			// bottom. Its length is then limited.
			trackBounds.left = bounds.right - trackWidth;
			trackBounds.top = bounds.top;
			trackBounds.right = bounds.right;
			trackBounds.bottom = bounds.bottom - bottomMargin;
			final float trackLength = trackBounds.bottom - trackBounds.top;

			// a negative top hides the slider when there is too little room
			if (trackLength > maxTrackLength) {
				// A long screen keeps the track's bottom and shortens it from the top to exactly
				// maxTrackLength.
				trackBounds.top = trackBounds.bottom - maxTrackLength;
			} else if (trackLength < minTrackLength) {
				trackBounds.top = -1.0f;
			}

			fillBounds.left = trackBounds.left + trackPadding;
			fillBounds.top = trackBounds.top + trackPadding;
			fillBounds.right = trackBounds.right - trackPadding;
			fillBounds.bottom = trackBounds.bottom - trackPadding;
			thumbRect.left = Math.round(fillBounds.left);
			thumbRect.right = Math.round(fillBounds.right);

			labelBounds.left = trackBounds.left - trackInset - labelWidth;
			labelBounds.top = trackBounds.top + trackPadding;
			labelBounds.right = labelBounds.left + labelWidth;
			labelBounds.bottom = trackBounds.bottom - trackPadding;

			// The thumb center stays half a thumb inside fillBounds, so the whole thumb image fits
			// within the fill.
			maxY = fillBounds.bottom - thumbSize / 2;
			minY = fillBounds.top + thumbSize / 2;

			// The full-height column above and below the track; a drag ends only when the finger
			// leaves this column.
			touchBounds.left = trackBounds.left;
			touchBounds.top = bounds.top;
			touchBounds.right = trackBounds.right;
			touchBounds.bottom = bounds.bottom;

			// minY and maxY have just changed, so the thumb must be placed again for the current
			// zoom.
			syncThumbFromZoom();
		}

		/**
		 * Clamps to the pixel limits, because the current zoom can lie outside the range narrowed
		 * in updateRange.
		 */
		private void syncThumbFromZoom() {
			thumbY = zoomToY(mapView.getZoom());
			if (thumbY < minY) {
            thumbY = minY;
         } else if (thumbY > maxY) {
            thumbY = maxY;
         }
		}

		/**
		 * Stores the clamped position as the new thumbY and returns the zoom for that position, so
		 * the thumb never passes its ends.
		 */
		private double setZoomFromY(float thumbY) {
			this.thumbY = thumbY;
			if (this.thumbY < minY) {
				this.thumbY = minY;
			} else if (this.thumbY > maxY) {
				this.thumbY = maxY;
			}

			return positionToZoom();
		}

		private void drawSlider(DrawEvent layout, Canvas canvas) {
			// Layout runs lazily, during the first draw that has a new layout version. A negative
			// top marks a track that is too short, and nothing is drawn for it.
			if (lastTouchId != layout.getLayoutVersion()) {
				layoutTrack(layout);
			}
         if (trackBounds.top < 0.0f) {
            return;
         }

   		// Centers the thumb image vertically on thumbY. Left and right were set in layoutTrack.
   		thumbRect.top = Math.round(thumbY - thumbSize / 2);
         thumbRect.bottom = Math.round(thumbRect.top + thumbSize);
         thumbDrawable.setBounds(thumbRect);
         thumbDrawable.setAlpha(thumbAlpha);
         thumbDrawable.draw(canvas);

         if (dragging) {
            canvas.drawRoundRect(labelBounds, cornerRadius, cornerRadius, trackPaint);
            canvas.save();
            // the range label is drawn vertically beside the track
            canvas.rotate(-90.0f, labelBounds.left, labelBounds.bottom);
            // The overlay gets labelBounds with width and height swapped, anchored at its
            // bottom-left corner. After the −90° rotation about that corner it covers labelBounds
            // exactly. save and restore keep the rotation from reaching later drawing.
            overlay.setBounds(Math.round(labelBounds.left),
                  Math.round(labelBounds.bottom),
                  Math.round(labelBounds.left + labelBounds.height()),
                  Math.round(labelBounds.bottom + labelBounds.width())
               );
            overlay.draw(canvas);
            canvas.restore();
         }
		}

		@Override
		public void onEvent(EventKey event, EventData args) {
			if (event == eventHub.drawEvent) {
				// Drawing is skipped while the view state is hidden; the zoom events below are
				// handled either way.
				if (!viewState.isHidden()) {
					drawSlider(args.get(DrawEvent.class), args.get(Canvas.class));
				}
         } else if (event == eventHub.zoomChanged) {
            syncThumbFromZoom();
         } else if (event == eventHub.zoomLimitsChanged) {
				// New limits rebuild both the log range and the overlay that shows it.
				final ZoomRange range = new ZoomRange(mapView.getMapSource());
				updateRange(range);
				overlay = new SliderOverlay(mapView, range);
			}
		}

		@Override
		public boolean handleEvent(EventKey event, EventData args) {
			// A press always reaches onPointerDown. Move, up and cancel are claimed only during a
			// drag; otherwise false leaves them to other listeners.
			if (event == inputEvents.pointerDown) {
    			return onPointerDown(args.get(PointerEvent.class));
    		}
    		if (event == inputEvents.pointerMove) {
    			if (dragging) {
    				return onPointerMove(args.get(PointerEvent.class));
    			}
    		} else if (event == inputEvents.pointerUp) {
    			if (dragging) {
    				return onPointerEnd();
    			}
    		} else if (event == inputEvents.pointerCancel) {
    			if (dragging) {
    				return onPointerEnd();
    			}
    		}

			return false;
		}

		private boolean onPointerDown(PointerEvent pointer) {
			// A press is refused when the track is hidden for lack of room, when the view is
			// hidden, or when the press is outside the track.
			if (trackBounds.top < 0.0f || viewState.isHidden()
					|| !trackBounds.contains(pointer.x, pointer.y)) {
				return false;
			}

			// only a touch on the thumb starts a drag
			dragOffset = pointer.y - thumbY;
			// Example: with thumbSize 36 and thumbY 200, a press at y 230 (offset 30) starts a
			// drag and one at y 240 (offset 40) does not.
			if (Math.abs(dragOffset) > thumbSize) {
				return false;
			}

			// pendingMode starts as ZOOM_IN until a move says otherwise. lastDelta 0 means the
			// first move can never count as a reversal.
			zoomController.setSliding(true);
			dragging = true;
			pendingMode = SliderMode.ZOOM_IN;
			lastTouchY = pointer.y;
			lastDelta = 0.0f;
			inputRouter.perform();

			return true;
		}

		private boolean onPointerMove(PointerEvent pointer) {
			// Leaving the touch column ends the drag at once, and the move is still reported as
			// consumed.
			if (!touchBounds.contains(pointer.x, pointer.y)) {
				finishDrag();
				return true;
			}

			final float delta = pointer.y - lastTouchY;

			// a move that reverses the previous direction is not applied
			final double newZoom;
			// Example: steps of +5, −3, −4 pixels. The −3 reverses the +5 and is skipped. The −4
			// follows the −3 stored in lastDelta and is applied.
			if (delta > 0.0f && lastDelta < 0.0f ||
							delta < 0.0f && lastDelta > 0.0f) {
				// 0 works as a "no change" marker because positionToZoom returns exp(...), which
				// is always above 0.
				newZoom = 0.0f;
			} else {
				// Subtracting the press offset keeps the thumb at the same distance from the
				// finger as when the drag began.
				newZoom = setZoomFromY(pointer.y - dragOffset);
			}
			// A step up, or no step, counts as zooming in; a step down counts as zooming out.
			if (pointer.y <= lastTouchY) {
				pendingMode = SliderMode.ZOOM_IN;
			} else {
				pendingMode = SliderMode.ZOOM_OUT;
			}
			lastTouchY = pointer.y;
			lastDelta = delta;

			if (newZoom != 0.0) {
				mapView.setZoom(newZoom, false);
			}

			return true;
		}

		private boolean onPointerEnd() {
			finishDrag();
			return true;
		}

		private void finishDrag() {
			dragging = false;

			// With snapping, the controller settles the zoom using the last drag direction.
			// Otherwise sliding is switched off and the current zoom is set again with true as the
			// second argument.
			if (mapView.isZoomSnapping()) {
				zoomController.finish(pendingMode);
			} else {
				zoomController.setSliding(false);
				mapView.setZoom(mapView.getZoom(), true);
			}

			inputRouter.perform();
		}

	}
