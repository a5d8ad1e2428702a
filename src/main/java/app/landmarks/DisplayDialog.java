package app.landmarks;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * What the maps submenu shows over the map while one of its display options is on: the name of
 * the top map layer, the scale value (1:N at the centre of the map) and a scale bar, in the lower
 * left corner. It draws on each frame of the map once shown, until released.
 */
public class DisplayDialog implements EventListener, Lifecycle {

	private static final double EARTH_CIRCUMFERENCE = 2 * Math.PI * 6378137;

	private final MapController mapView;
	private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint bar = new Paint();
	private boolean showName;
	private boolean showScale;
	private boolean showScaleBar;

	public DisplayDialog(MapController mapView, ScreenUiController host) {
		this.mapView = mapView;
		text.setTextSize(DisplayScale.toScaled(14));
		text.setShadowLayer(DisplayScale.toScaled(2), 0, 0, 0xFFFFFFFF);
		bar.setStrokeWidth(DisplayScale.toScaled(3));
	}

	public void setShowName(boolean show) {
		showName = show;
		mapView.requestRedraw();
	}

	public void setShowScale(boolean show) {
		showScale = show;
		mapView.requestRedraw();
	}

	public void setShowScaleBar(boolean show) {
		showScaleBar = show;
		mapView.requestRedraw();
	}

	public void show() {
		mapView.getEvents().drawEvent.addListener(this, 90);
		mapView.requestRedraw();
	}

	@Override
	public void unregister() {
		mapView.getEvents().drawEvent.removeListener(this);
		mapView.requestRedraw();
	}

	@Override
	public void onEvent(EventKey key, EventData data) {
		final Canvas canvas = data.get(Canvas.class);
		final float line = text.getTextSize() * 1.4f;
		final float left = DisplayScale.toScaled(8);
		float y = mapView.getHeight() - ActionMenu.menuHeight - line;
		// metres on the ground of one pixel at the centre, and the pixels of one metre on screen
		final double metresPerPixel = EARTH_CIRCUMFERENCE * Math.cos(Math.toRadians(mapView.getPosition().lat))
				/ (MapController.TILE_SIZE * mapView.getScale());
		if (showScaleBar) {
			// the longest round distance (1, 2 or 5 times a power of ten) under a quarter of the view
			final double most = metresPerPixel * mapView.getWidth() / 4;
			double metres = Math.pow(10, Math.floor(Math.log10(most)));
			metres *= most >= 5 * metres ? 5 : most >= 2 * metres ? 2 : 1;
			final float length = (float) (metres / metresPerPixel);
			canvas.drawLine(left, y, left + length, y, bar);
			canvas.drawText(AppSettings.formats.distance().formatLength(metres), left + length + left, y, text);
			y -= line;
		}
		if (showScale) {
			final double pixelsPerMetre = mapView.getResources().getDisplayMetrics().xdpi / 0.0254;
			canvas.drawText("1:" + StringUtils.format(Math.round(metresPerPixel * pixelsPerMetre)), left, y, text);
			y -= line;
		}
		if (showName && !mapView.getLayers().isEmpty()) {
			canvas.drawText(mapView.getLayers().get(mapView.getLayers().size() - 1).getName(), left, y, text);
		}
	}
}
