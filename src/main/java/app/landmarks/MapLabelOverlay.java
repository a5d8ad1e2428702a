/*
 * Draws a framed label for the selected map location. The location's formatted name is the title;
 * an up-arrow elevation sits beside it when the location has altitude; a line from the primary
 * coordinate formatter sits below when such a formatter exists. selectionChanged events keep
 * selectedItem current between attach and detach. drawLabel returns the height it used, or 0 when
 * there is no selection or the name formats to null.
 */
package app.landmarks;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class MapLabelOverlay extends BaseOverlay implements Clickable {

		private final MapEvents eventHub;
		private final MapController mapView;
		private final Paint textPaint,
				subtitlePaint,
				arrowPaint;
		private final TextMeasurer textCache,
				subtitleCache,
				arrowCache;
		private MapLocation selectedItem = null;

		public MapLabelOverlay(ScreenUiController screen) {
			super(screen);
			setOrder(0);

			mapView = screen.getMapView();
			eventHub = mapView.getEvents();

			textPaint = createTextPaint();
			textPaint.setColor(UiLayers.textColor);
			subtitlePaint = createTextPaint();
			subtitlePaint.setColor(UiLayers.secondaryTextColor);
			arrowPaint = createTextPaint();
			arrowPaint.setColor(UiLayers.textColor);

			textCache = new TextMeasurer(textPaint);
			subtitleCache = new TextMeasurer(subtitlePaint);
			arrowCache = new TextMeasurer(arrowPaint);
		}

		@Override
		public void attach() {
         // Subscribing before reading the current selection means a change between the two steps
         // still reaches onEvent.
         eventHub.selectionChanged.addListener(this);
			selectedItem = mapView.getSelectedLocation();
			super.attach();
		}

		@Override
		public void detach() {
			super.detach();
         eventHub.selectionChanged.removeListener(this);
		}

		@Override
		public float drawLabel(Canvas canvas, RectF bounds) {
			final MapLocation item = selectedItem;
			if (item != null) {
				final String title = AppServices.formats.getNameFormat().format(item);
				if (title != null) {
					// Padding scales with the title size: size 36 gives 12 pixels of padding.
					final float textSize = this.textSizes.get(2),
							padding = textSize / 3;
					textPaint.setTextSize(textSize);
					final Rect textBounds = textCache.measure(title);
					// Since height() is bottom − top, top here equals −textBounds.top. Example:
					// top −30 and bottom 8 give 30. Setting bottom to 0 then makes height() 30,
					// the part above zero only.
					final float top = textBounds.height() - textBounds.bottom;
					textBounds.bottom = 0;

					float arrowSize;
					final String arrowText;
					if (item.hasAltitude()) {
						arrowPaint.setTextSize(this.textSizes.get(1));
						arrowText = "\u2191" + AppServices.formats.distance().formatElevation(item.getAltitude());
						// The elevation's width plus a gap of 1.5 × padding; this becomes the
						// extra width to the right of the title.
						arrowSize = arrowCache.measure(arrowText).right + 1.5f * padding;
					} else {
						arrowText = null;
						arrowSize = 0.0f;
					}

					final float subtitleHeight;
					final String subtitle;
					final CoordinateSystem coordinates = AppServices.coordinates.getPrimaryFormatter();
					if (coordinates != null) {
						subtitlePaint.setTextSize(this.textSizes.get(1));
						subtitle = coordinates.format(item);
						final Rect subtitleBounds = subtitleCache.measure(subtitle);
						subtitleBounds.bottom = 0;
						subtitleHeight = subtitleBounds.height() + padding;
						// a wider subtitle widens the whole label
						if (subtitleBounds.right > textBounds.right + arrowSize) {
							// Makes the frame's right edge land at padding + subtitle width +
							// padding, since arrowSize and the title width add up to the subtitle
							// width.
							arrowSize = subtitleBounds.right - textBounds.right;
						}
					} else {
						subtitle = null;
						subtitleHeight = 0.0f;
					}

					// Example: title height 30, padding 12 and subtitleHeight 32 give 30 + 12 + 32
					// + 12 = 86.
					final float totalHeight = textBounds.height() + padding + subtitleHeight + padding;

					frame.set(
						bounds.left,
						bounds.top,
						arrowSize + (bounds.left + padding + textBounds.right) + padding,
						bounds.top + totalHeight
					);
					drawFrame(canvas, frame);
					canvas.drawText(
						title,
						frame.left + padding, frame.top + padding + top,
						textPaint
					);

					if (arrowText != null) {
						canvas.drawText(
							arrowText,
							frame.left + padding + textBounds.right + 1.5f * padding,
							frame.top + padding + top,
							arrowPaint
						);
					}

					if (subtitle != null) {
						canvas.drawText(
							subtitle,
							frame.left + padding, frame.top + padding + textBounds.height() + subtitleHeight,
							subtitlePaint
						);
					}
					return totalHeight;
				}
			}

			return 0.0f;
		}

		@Override
		public void onEvent(EventKey event, EventData args) {
			if (event == eventHub.selectionChanged) {
				selectedItem = args.get(MapLocation.class);
			}
		}

	}
