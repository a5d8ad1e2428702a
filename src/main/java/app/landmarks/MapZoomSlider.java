/*
 * Draws a slim zoom slider at the right edge of the map and maps finger travel to zoom on a log
 * scale. Its thumb stays at the middle of the track when idle and follows the finger while
 * dragging. Its logical position thumbY runs from 0 to fillBounds.height() / sliderSensitivity, so
 * the sensitivity setting decides how far a finger must travel. A colored fill shows during a drag
 * and fades out afterwards, after a delay, and also fades once on the first frame when firstShow
 * is set. Zoom-limit changes are applied through a ZoomSliderRefresh task posted to the host.
 */
package app.landmarks;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class MapZoomSlider implements Detachable, Detachable2, Clickable {

		/**
		 * Read once, when the class loads. The slider alpha falls back to the general button alpha
		 * and then to 1.0. The delay setting is in milliseconds by its key.
		 */
		private static final float sliderSensitivity = AppServices.settings.getFloat("map.buttons.slider.sensitivity", 0.5f),
				trackInset = SliderDimens.inset,
				thumbHeight = SliderDimens.thumbSize * 0.75f,
				thumbOffset = thumbHeight + trackInset,
				rightPadding = (SliderDimens.width - thumbOffset) / 2,
				bottomPadding = SliderDimens.bottomMargin,
				maxTrackLength = DisplayScale.toScaled(250.0f),
				minTrackLength = DisplayScale.toScaled(200.0f);
		private static final int sliderAlpha = ColorUtil.toAlpha(AppServices.settings.getFloat("map.buttons.slider.alpha",
					AppServices.settings.getFloat("map.buttons.alpha", 1.0f))),
				sliderColor = ActionMenu.hiddenBackgroundColor,
				sliderDelayMs = AppServices.settings.getInt("map.buttons.slider.delay_ms", 750);

		private final ViewState viewState;
		private final MapEvents eventHub;
		private final MapController mapState;
		private final ZoomController zoomController;
		private final GestureEvents inputEvents;
		private final HostContext screenHost;
		private final HapticFeedback touchHandler;
		private final Paint fillPaint;
		private final Drawable thumbDrawable;
		private final RectF trackBounds = new RectF(),
				touchBounds = new RectF(),
				hitBounds = new RectF(),
				fillBounds = new RectF();
		private final Rect thumbRect = new android.graphics.Rect();
		/**
		 * Drives the fade of the fill after a drag or on first show; null when no fade is running.
		 */
		private Animation pulseAnimation = null;
		private long lastTouchId = -1;

		private double minLog = 0.0, maxLog = 0.0;
		private float thumbY = 0.0f,
				minY = 0.0f,
				maxY = 0.0f,
				dragOffset = 0.0f;
		private boolean dragging = false;
		private float lastTouchY = 0.0f,
				lastDelta = 0.0f;
		private Integer pendingMode = SliderMode.NONE;
		private boolean firstShow = true;

		public MapZoomSlider(HostContext host, MapController mapState,
				MapGestureHandler gestures, boolean firstShow) {
			screenHost = host;
			touchHandler = host.getFeedback();
			this.mapState = mapState;
			eventHub = this.mapState.getEvents();
        viewState = mapState.getViewState();
			inputEvents = gestures.getGestureEvents();
			zoomController = this.mapState.getZoomController();
			fillPaint = new Paint();
			fillPaint.setAntiAlias(true);
			fillPaint.setStyle(Paint.Style.FILL);
			fillPaint.setColor(sliderColor);
			thumbDrawable = ResourceDrawables.getDrawable(DrawableIds.canvas_zoom_slider_36);
			// The thumb's alpha is fixed here, once; drawing never changes it.
			thumbDrawable.setAlpha(sliderAlpha);
			this.firstShow = firstShow;

			// Sets the log limits. minY and maxY are still 0 here, so the thumb is placed properly
			// only at the first layout.
			updateRange(new ZoomRange(this.mapState.getMapSource()));
		}

		public MapZoomSlider register() {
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

		private double positionToZoom() {
			return Math.exp((1.0 - (thumbY - minY) / (maxY - minY)) * (maxLog - minLog) + minLog);
		}

		private float zoomToY(double zoom) {
			return minY +
					(1.0f - (float)((Math.log(zoom) - minLog) / (maxLog - minLog))) * (maxY - minY);
		}

		/**
		 * Package-visible so ZoomSliderRefresh can apply a new range when it runs.
		 */
		void updateRange(ZoomRange range) {
			minLog = range.getMinLog() + 0.0001f;
			maxLog = range.getMaxLog() - 0.0001f;

			syncThumbFromZoom();
		}

		private void layoutTrack(DrawEvent layout) {
			lastTouchId = layout.getLayoutVersion();
			final Bounds bounds = layout.getBounds();

			trackBounds.left = bounds.right - thumbOffset - rightPadding;
			trackBounds.top = bounds.top;
			trackBounds.right = bounds.right;
			trackBounds.bottom = bounds.bottom - bottomPadding;
			final float trackLength = trackBounds.bottom - trackBounds.top;

			// a negative top hides the slider when there is too little room
			if (trackLength > maxTrackLength) {
				trackBounds.top = trackBounds.bottom - maxTrackLength;
			} else if (trackLength < minTrackLength) {
				trackBounds.top = -1.0f;
			}
			hitBounds.left = trackBounds.left;
			// The press area is centered on the track's middle and is twice the track's width
			// tall. Example: a track 60 wide accepts presses within 60 pixels above or below its
			// center.
			hitBounds.top = trackBounds.centerY() - trackBounds.width();
			hitBounds.right = trackBounds.right;
			hitBounds.bottom = trackBounds.centerY() + trackBounds.width();

			fillBounds.left = trackBounds.left + trackInset;
			fillBounds.top = trackBounds.top + trackInset;
			fillBounds.right = trackBounds.right - trackInset - rightPadding;
			fillBounds.bottom = trackBounds.bottom - trackInset;
			// Centers the thumb horizontally within the fill.
			thumbRect.left = MathUtil.round(fillBounds.centerX() - thumbHeight / 2);
			thumbRect.right = MathUtil.round(thumbRect.left + thumbHeight);

			// Example: a fill 200 pixels tall with sensitivity 0.5 gives maxY 400. Sweeping the
			// full zoom range then takes 400 pixels of finger travel, twice the visible track.
			minY = 0.0f;
			maxY = fillBounds.height() / sliderSensitivity;

			touchBounds.left = trackBounds.left;
			touchBounds.top = bounds.top;
			touchBounds.right = trackBounds.right;
			touchBounds.bottom = bounds.bottom;

			// minY and maxY have just changed, so thumbY is recomputed for the current zoom.
			syncThumbFromZoom();
		}

		private void syncThumbFromZoom() {
			thumbY = zoomToY(mapState.getZoom());
			if (thumbY < minY) {
            thumbY = minY;
         } else if (thumbY > maxY) {
            thumbY = maxY;
         }
		}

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
			if (lastTouchId != layout.getLayoutVersion()) {
				layoutTrack(layout);
			}
         if (trackBounds.top < 0.0f) {
            return;
         }

   		// The thumb is drawn from screen rectangles, not from thumbY. When idle it sits at the
   		// fill's vertical center.
   		thumbRect.top = MathUtil.round(fillBounds.centerY() - thumbHeight / 2);
			if (dragging) {
				final float cornerSize = StyleProvider.get().getCornerRadius();
				canvas.drawRoundRect(fillBounds, cornerSize, cornerSize, fillPaint);
				// During a drag the fill is drawn at full color and the thumb follows the finger,
				// clamped so it stays inside the fill.
				thumbRect.top = MathUtil.round(MathUtil.clamp(
						lastTouchY - thumbHeight / 2,
						fillBounds.top, fillBounds.bottom - thumbHeight
					));
			} else if (pulseAnimation != null) {
				final double animValue = pulseAnimation.getValue();
				// Each frame with a positive fade value draws the fill at that alpha and asks for
				// another redraw. Once the value reaches 0 or less the animation is dropped and
				// the fill stops being drawn.
				if (animValue <= 0) {
					pulseAnimation = null;
				} else {
               fillPaint.setColor(ColorUtil.withAlpha(sliderColor, MathUtil.round(animValue)));
               final float cornerSize = StyleProvider.get().getCornerRadius();
               canvas.drawRoundRect(fillBounds, cornerSize, cornerSize, fillPaint);
               mapState.requestRedraw(75);
            }
			} else if (firstShow) {
            // Runs once per slider. It starts a TimedFade down from the color's own alpha, and the
            // first frame is drawn at full color.
            firstShow = false;
            pulseAnimation = new TimedFade(3000, ColorUtil.getAlpha(sliderColor), 0.0);
            fillPaint.setColor(sliderColor);
            final float cornerSize = StyleProvider.get().getCornerRadius();
            canvas.drawRoundRect(fillBounds, cornerSize, cornerSize, fillPaint);
            mapState.requestRedraw(75);
         }

         thumbRect.bottom = MathUtil.round(thumbRect.top + thumbHeight);
         if (SliderDimens.showThumbBackground) {
            // fillPaint may carry a faded alpha, so its color is saved and restored around the
            // thumb background.
            final int previousColor = fillPaint.getColor();
            fillPaint.setColor(sliderColor);
            final float cornerSize = StyleProvider.get().getCornerRadius();
            canvas.drawRoundRect(new RectF(thumbRect), cornerSize, cornerSize, fillPaint);
            fillPaint.setColor(previousColor);
         }
         thumbDrawable.setBounds(thumbRect);
         thumbDrawable.draw(canvas);
		}

		@Override
		public void onEvent(EventKey event, EventData args) {
			if (event == eventHub.drawEvent) {
				if (!viewState.isHidden()) {
					drawSlider(args.get(DrawEvent.class), args.get(Canvas.class));
				}
         } else if (event == eventHub.zoomChanged) {
            syncThumbFromZoom();
         } else if (event == eventHub.zoomLimitsChanged) {
				final ZoomRange range = new ZoomRange(mapState.getMapSource());
				// The new range is applied later, by a ZoomSliderRefresh task posted to the host
				// with this slider as its key, rather than inline.
				screenHost.post(new ZoomSliderRefresh(this, this, range));
         }
		}

		@Override
		public boolean handleEvent(EventKey event, EventData args) {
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
			// Unlike the compact slider, there is no distance check against the thumb: any press
			// inside hitBounds starts a drag.
			if (trackBounds.top < 0.0f || viewState.isHidden() ||
					!hitBounds.contains(pointer.x, pointer.y)) {
				return false;
			}

			// The offset is taken against the logical thumbY, so each pixel of finger travel moves
			// thumbY by one pixel.
			dragOffset = pointer.y - thumbY;

			zoomController.setSliding(true);
			dragging = true;
			pendingMode = SliderMode.ZOOM_IN;
			// Restores full color in case a fade left fillPaint at a lower alpha.
			fillPaint.setColor(sliderColor);
			lastTouchY = pointer.y;
			lastDelta = 0.0f;
			touchHandler.perform();

			return true;
		}

		private boolean onPointerMove(PointerEvent pointer) {
			// Leaving the full-height touch column ends the drag, and the move is still reported
			// as consumed.
			if (!touchBounds.contains(pointer.x, pointer.y)) {
				finishDrag();
				return true;
			}

			final float delta = pointer.y - lastTouchY;

			// a move that reverses the previous direction is not applied
			final double newZoom;
			// Example: steps of +5 then −3 skip the −3. A further −4 follows the stored −3 and is
			// applied.
			if (delta > 0.0f && lastDelta < 0.0f ||
							delta < 0.0f && lastDelta > 0.0f) {
				// 0 can mark "no change" because positionToZoom is an exponential and never
				// returns 0.
				newZoom = 0.0f;
			} else {
				newZoom = setZoomFromY(pointer.y - dragOffset);
			}
			if (pointer.y <= lastTouchY) {
				pendingMode = SliderMode.ZOOM_IN;
			} else {
				pendingMode = SliderMode.ZOOM_OUT;
			}
			lastTouchY = pointer.y;
			lastDelta = delta;

			if (newZoom != 0.0) {
				mapState.setZoom(newZoom, false);
			}

			return true;
		}

		private boolean onPointerEnd() {
			finishDrag();
			return true;
		}

		private void finishDrag() {
			dragging = false;
			// Starts fading the fill from full alpha after sliderDelayMs. The redraw request below
			// lets the fade begin drawing.
			pulseAnimation = new DelayedFade(sliderDelayMs, ColorUtil.getAlpha(sliderColor), 0.0);

			// With snapping, the controller finishes using the last direction; otherwise sliding
			// stops and the current zoom is set again with true.
			if (mapState.isZoomSnapping()) {
				zoomController.finish(pendingMode);
			} else {
				zoomController.setSliding(false);
				mapState.setZoom(mapState.getZoom(), true);
			}
			mapState.requestRedraw(75);
		}

	}
