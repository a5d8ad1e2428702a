package app.landmarks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * STAND-IN for the map renderer (the map view and its controller, also named MapView), which is
 * not rebuilt here. It is a plain View that draws its layers' tiles and its painters over one
 * background colour and keeps the state that the app's code sets and reads (a centre, a zoom and
 * its scale 2^zoom, the display zoom level, rotation, display flags; the flags, the rotation, a
 * fling and a pitch are not drawn, only recorded in calls). It fires the events the app's
 * code listens to: drawEvent on each draw with a DrawEvent and the Canvas (the action bar and other
 * overlays draw through it), and touch with a TouchPoint for each touch or scroll. Its map layers
 * (showLayer) are drawn as square tiles of TILE_SIZE pixels: the centre is a pixel of the whole map
 * at the zoom rounded to a level, and each layer is asked for the tiles in view, on each draw and
 * on refreshLayers. Its painters (addPainter) draw over the layers in their z-order, on the Canvas
 * with the frame's DrawEvent, before the draw event. showLayer(s) and hideLayer(s) both put the
 * layers on the map (the visible ones drawn with their opacity), then run the task given; the
 * view-keeping calls (setOpacityAt, resetOpacity, setOpacity) set the centre and scale. These calls
 * are recorded in calls, as "name arguments". Its zoom sliders' side: the zoom and its limits (the
 * levels of the bottom layer's source, as a ZoomRange), zoomChanged on each zoom, zoomLimitsChanged
 * and onLayersSelected when the layers change, snapping to whole levels at the end of a slide while
 * the setting Canvas_Lock_Zoom is on, a ViewState (a fixed scale, the display
 * factor) and a selected place (selectionChanged). For printing it draws its map (background,
 * layers and painters, without the overlays of drawEvent) on any Canvas (drawMap) and keeps a
 * colour scheme. It is ready (isReady) once laid out with a size, and fires afterViewInitialized then.
 */
public class MapController extends View {

	public static final int USER_MOVE = 1;
	public static final double MIN_ZOOM = 0;
	public static final double MAX_ZOOM = 20;
	public static final int BACKGROUND = 0xFFDCE3D5;
	public static final int TILE_SIZE = 256;
	/** The value resetOpacity is given to show a map's point as the renderer does by default. */
	public static final double DEFAULT_OPACITY = 1;

	private final MapEvents events = (MapEvents) EventRegistry.bindAll(new MapEvents());
	private final ZoomController zoomController = new ZoomController(this);
	private final RotationTarget rotationTarget = new RotationTarget(this);
	private final FlingController flingController = new FlingController();
	private final ScaleLimits scaleLimits = new ScaleLimits();
	private final Viewport viewport = new Viewport();
	private double centerX;
	private double centerY;
	private double zoom = 10;
	private int zoomLevel = ZoomModes.MODE_100;
	private int flags = 1;
	private long layoutVersion;
	private final ArrayList<MapLayer> layers = new ArrayList<>();
	/** The layer and view calls made, in order. */
	public final ArrayList<String> calls = new ArrayList<>();
	private final ArrayList<MapPainter> painters = new ArrayList<>();
	private final ViewState viewState = new ViewState();
	private MapLocation selectedLocation;
	private int scheme;
	private boolean ready;

	public MapController(Context context) {
		super(context);
	}

	public MapEvents getEvents() {
		return events;
	}

	/** The view that shows the map: this one. */
	public MapController getView() {
		return this;
	}

	public Context getMapContext() {
		return getContext();
	}

	/** Draws again soon; callable from any thread. */
	public void requestRedraw() {
		postInvalidate();
	}

	/** Draws again after the delay (ms); callable from any thread. */
	public void requestRedraw(long delay) {
		postInvalidateDelayed(delay);
	}

	public void redraw() {
		invalidate();
	}

	public void refresh() {
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		layoutVersion++;
		if (!ready && w > 0 && h > 0) {
			ready = true;
			EventRegistry.fire(events.afterViewInitialized, this);
		}
	}

	/** Ready once it has a size: then it fires afterViewInitialized, once. */
	public boolean isReady() {
		return ready;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		EventRegistry.fire(events.drawEvent, drawMap(canvas), canvas);
	}

	/** Draws the map (background, layers, painters) in the view's pixels on the canvas; returns the frame. */
	public DrawEvent drawMap(Canvas canvas) {
		canvas.drawColor(BACKGROUND);
		drawLayers(canvas);
		final DrawEvent frame = new DrawEvent(layoutVersion, new Bounds(0, 0, getWidth(), getHeight()), centerX - getWidth() / 2.0,
				centerY - getHeight() / 2.0, 256 * Math.pow(2, Math.round(zoom)), getScale());
		for (MapPainter painter : new ArrayList<>(painters)) {
			if (painter.isVisibleOnMap()) painter.draw(new RenderContext(frame), canvas);
		}
		return frame;
	}

	/** The view a print is made of: this one. */
	public View getSurface() {
		return this;
	}

	/** Sets the colour scheme (0 screen, 1 print) and returns the one before; this map has one look. */
	public int setScheme(int scheme) {
		final int old = this.scheme;
		this.scheme = scheme;
		return old;
	}

	public ViewState getViewState() {
		return viewState;
	}

	/** The selected place, null for none. */
	public MapLocation getSelectedLocation() {
		return selectedLocation;
	}

	public void setSelectedLocation(MapLocation location) {
		selectedLocation = location;
		EventRegistry.fire(events.selectionChanged, location);
		invalidate();
	}

	/** Draws the painter over the layers from the next frame on, after those of a lower z-order. */
	public void addPainter(MapPainter painter) {
		painters.add(painter);
		painters.sort(new Comparator<MapPainter>() {
			@Override
			public int compare(MapPainter a, MapPainter b) {
				return Integer.compare(a.getZOrder(), b.getZOrder());
			}
		});
		invalidate();
	}

	public void removePainter(MapPainter painter) {
		painters.remove(painter);
		invalidate();
	}

	/** Draws the painter again. */
	public void invalidatePainter(MapPainter painter) {
		invalidate();
	}

	/** The displayed map layers, bottom first. */
	public ArrayList<MapLayer> getLayers() {
		return layers;
	}

	/** Displays the layer over the others, then runs the task that waited for it. */
	public void showLayer(MapLayer layer, int flags, BackgroundTask dependency) {
		putLayers("showLayer", java.util.Collections.singletonList(layer), flags, dependency);
	}

	public void showLayers(java.util.List<MapLayer> list, int flags, BackgroundTask dependency) {
		putLayers("showLayers", list, flags, dependency);
	}

	public void hideLayer(MapLayer layer, int flags, BackgroundTask dependency) {
		putLayers("hideLayer", java.util.Collections.singletonList(layer), flags, dependency);
	}

	public void hideLayers(java.util.List<MapLayer> list, int flags, BackgroundTask dependency) {
		putLayers("hideLayers", list, flags, dependency);
	}

	private void putLayers(String call, java.util.List<MapLayer> list, int flags, BackgroundTask dependency) {
		final StringBuilder names = new StringBuilder();
		for (MapLayer layer : list) {
			if (!layers.contains(layer)) layers.add(layer);
			names.append(layer.getName()).append(' ');
		}
		calls.add(call + " " + names + flags);
		EventRegistry.fire(events.onLayersSelected, new ArrayList<>(layers));
		EventRegistry.fire(events.afterPaintersChanging, new ArrayList<>(layers), Boolean.TRUE);
		EventRegistry.fire(events.zoomLimitsChanged);
		TaskRunner.execute(dependency);
		invalidate();
	}

	/** Whether a layer of this map (by its name) is displayed. */
	public boolean isPainted(LayerInfo info) {
		for (MapLayer layer : layers) {
			if (layer.getInfo() == info || layer.getInfo().getName().equals(info.getName())) return true;
		}
		return false;
	}

	/** Takes the layers of this map (by its name) off the map. */
	public void removePainter(LayerInfo info) {
		final ArrayList<MapLayer> gone = new ArrayList<>();
		for (MapLayer layer : layers) {
			if (layer.getInfo() == info || layer.getInfo().getName().equals(info.getName())) gone.add(layer);
		}
		layers.removeAll(gone);
		calls.add("removePainter " + info.getName());
		EventRegistry.fire(events.afterPaintersChanging, new ArrayList<>(layers), Boolean.valueOf(!gone.isEmpty()));
		invalidate();
	}

	/** Takes every layer off the map, then runs the task. */
	public void removeAllPainters(BackgroundTask dependency) {
		layers.clear();
		EventRegistry.fire(events.afterPaintersChanging, new ArrayList<>(layers), Boolean.TRUE);
		TaskRunner.execute(dependency);
		invalidate();
	}

	/** The sets tell whether the displayed layers changed since they were last saved as a set; nothing here reads it. */
	public void setListModified(boolean modified) {
	}

	/** The current layer: the bottom one, null with none. */
	public MapLayer getCurrentLayer() {
		return layers.isEmpty() ? null : layers.get(0);
	}

	/** The source of the bottom layer (its levels are the zoom limits), null with none. */
	public TileLayer getMapSource() {
		return layers.isEmpty() ? null : layers.get(0).getMap().getSource();
	}

	/** The displayed layer that shows this map, null if none does. */
	public MapLayer findLayer(LayerInfo info) {
		for (MapLayer layer : layers) {
			if (layer.getInfo() == info) return layer;
		}
		return null;
	}

	/** The map of the bottom layer, null with none. */
	public LayerInfo getSource() {
		return layers.isEmpty() ? null : layers.get(0).getInfo();
	}

	/** The layer's look changed: drawn again; whether it is on the map. */
	public boolean updateLayer(MapLayer layer) {
		invalidate();
		return layers.contains(layer);
	}

	/** The centre of the map. */
	public GeoPoint getLocation() {
		return getPosition();
	}

	/** The scale at the point: the one scale of this flat map. */
	public double getScale(GeoPoint point) {
		return getScale();
	}

	/** Shows the point at the scale (the zoom is that of the scale). */
	public void setOpacityAt(GeoPoint location, double scale, double zoom) {
		calls.add("setOpacityAt " + scale);
		setPosition(location);
		setScale(scale, true);
	}

	/** Shows the point, the value being the renderer's default. */
	public void resetOpacity(GeoPoint point, double value) {
		calls.add("resetOpacity " + point.lon + "," + point.lat);
		setPosition(point);
	}

	public void setOpacity(double scale) {
		calls.add("setOpacity " + scale);
		setScale(scale, true);
	}

	/** Asks the layers again for the tiles in view (fetching those missing or out of date) and draws. */
	public void refreshLayers() {
		drawLayers(null);
		invalidate();
	}

	/** Asks each layer for the tiles in view and draws those it has, when a canvas is given. */
	private void drawLayers(Canvas canvas) {
		final int z = (int) Math.round(zoom);
		final double left = centerX - getWidth() / 2.0;
		final double top = centerY - getHeight() / 2.0;
		final android.graphics.Paint paint = new android.graphics.Paint();
		for (MapLayer layer : new ArrayList<>(layers)) {
			if (!layer.isVisibleOnMap()) continue;
			paint.setAlpha(layer.getOpacity());
			for (int y = (int) Math.floor(top / TILE_SIZE); y * (double) TILE_SIZE < top + getHeight(); y++) {
				for (int x = (int) Math.floor(left / TILE_SIZE); x * (double) TILE_SIZE < left + getWidth(); x++) {
					final Bitmap tile = layer.getTile(x, y, z);
					if (tile != null && canvas != null) {
						final float l = (float) (x * TILE_SIZE - left), t = (float) (y * TILE_SIZE - top);
						canvas.drawBitmap(tile, null, new RectF(l, t, l + TILE_SIZE, t + TILE_SIZE), paint);
					}
				}
			}
		}
	}

	/** Every touch goes to the touch listeners; the map keeps the gesture. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		EventRegistry.dispatch(events.touch, new TouchPoint(event));
		return true;
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		return event.getActionMasked() == MotionEvent.ACTION_SCROLL && EventRegistry.dispatch(events.touch, new TouchPoint(event));
	}

	/** Moves the map with the finger: the centre goes the other way, by the pixels given. */
	public void moveBy(double dx, double dy, int mode, boolean last) {
		centerX -= dx;
		centerY -= dy;
		EventRegistry.fire(events.afterLocationChanging, this, getCenter());
		invalidate();
	}

	public FlingController getFlingController() {
		return flingController;
	}

	public double getZoom() {
		return zoom;
	}

	/** Sets the zoom within MIN_ZOOM..MAX_ZOOM; the centre stays on its geographic point. */
	public void setZoom(double zoom, boolean last) {
		final double old = this.zoom;
		this.zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
		final double factor = Math.pow(2, Math.round(this.zoom) - Math.round(old));
		centerX *= factor;
		centerY *= factor;
		EventRegistry.fire(events.zoomChanged, this.zoom);
		invalidate();
	}

	/** Whether a zoom slide ends on a whole level (ZoomController.finish): the setting Canvas_Lock_Zoom. */
	public boolean isZoomSnapping() {
		return AppServices.settings.getBoolean("Canvas_Lock_Zoom", ZoomDefaults.lockZoomDefault);
	}

	/** The zoom at which the map shows the point: the one zoom of this flat map. */
	public double getZoomFor(GeoPoint point) {
		return zoom;
	}

	public double getScale() {
		return Math.pow(2, zoom);
	}

	public void setScale(double scale, boolean last) {
		setZoom(Math.log(scale) / Math.log(2), last);
	}

	public ScaleLimits getScaleLimits() {
		return scaleLimits;
	}

	/** The map has whole zoom steps, to which a zoom gesture snaps at its end. */
	public boolean hasDiscreteZoomLevels() {
		return true;
	}

	public ZoomController getZoomController() {
		return zoomController;
	}

	/** The display zoom level, one of ZoomModes' modes. */
	public int getZoomLevel() {
		return zoomLevel;
	}

	public void setZoomLevel(int level) {
		zoomLevel = level;
		invalidate();
	}

	public RotationTarget getRotationTarget() {
		return rotationTarget;
	}

	/** Sets the display flags (recorded as "flags flags") and returns the ones before. */
	public int replaceFlags(int flags) {
		final int old = this.flags;
		this.flags = flags;
		calls.add("flags " + flags);
		return old;
	}

	public Viewport getViewport() {
		return viewport;
	}

	/** The point at pixel (x, y) of the whole map: Web Mercator, 256-pixel tiles at the zoom level. */
	private MapLocation toGeo(double x, double y) {
		final double size = 256 * Math.pow(2, Math.round(zoom));
		return new MapLocation(x / size * 360 - 180, Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size)))));
	}

	/** The geographic point at the centre of the map. */
	public MapLocation getPosition() {
		return toGeo(centerX, centerY);
	}

	/** The geographic point at the view's pixel (x, y). */
	public MapLocation fromScreen(double x, double y) {
		return toGeo(centerX - getWidth() / 2.0 + x, centerY - getHeight() / 2.0 + y);
	}

	/** Centres the map on the point. */
	public void setPosition(GeoPoint point) {
		final double size = 256 * Math.pow(2, Math.round(zoom));
		final double sin = Math.sin(Math.toRadians(point.lat));
		centerX = (point.lon + 180) / 360 * size;
		centerY = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
		EventRegistry.fire(events.afterLocationChanging, this, getCenter());
		invalidate();
	}

	private final MapLocation center = new MapLocation(0, 0);
	private Object tool;

	/**
	 * The centre as the one location the map keeps, moved with the map (afterLocationChanging
	 * carries it); an altitude set on it stays until it is set again.
	 */
	public MapLocation getCenter() {
		final MapLocation position = getPosition();
		center.set(position.lon, position.lat);
		return center;
	}

	/** The tool the map shows over its centre (the DEM info of showDemInfo), null for none. */
	public void setTool(Object tool) {
		this.tool = tool;
		calls.add("setTool " + tool);
		invalidate();
	}

	public void showDemInfo(DemInstance dem) {
		setTool(dem);
	}

	/** The point that lists measure distances from: the centre of the map. */
	public MapLocation getReference() {
		return getPosition();
	}

	/**
	 * The release of a drag hands its velocity (pixels per ms) and a factor to the fling: not
	 * animated, only recorded in calls as "fling vx,vy" (velocity times factor).
	 */
	public class FlingController {

		public void fling(double vx, double vy, float factor) {
			calls.add("fling " + vx * factor + "," + vy * factor);
		}

		/** A fling that is not animated has nothing to stop. */
		public void stop() {
		}
	}

	/** The scales the map can show: 2^MIN_ZOOM to 2^MAX_ZOOM. */
	public static class ScaleLimits {

		public boolean accepts(double scale) {
			return scale >= Math.pow(2, MIN_ZOOM) && scale <= Math.pow(2, MAX_ZOOM);
		}
	}

	/** The part of the view that the map shows unhidden: all of it, no insets. */
	public class Viewport {

		public Bounds getInsets() {
			return new Bounds();
		}

		/** The geographic box that the view shows. */
		public GeoBounds getBounds() {
			final MapLocation nw = toGeo(centerX - getWidth() / 2.0, centerY - getHeight() / 2.0);
			final MapLocation se = toGeo(centerX + getWidth() / 2.0, centerY + getHeight() / 2.0);
			return new GeoBounds(nw.lon, nw.lat, se.lon, se.lat);
		}
	}
}
