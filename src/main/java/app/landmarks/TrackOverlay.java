/*
 * Draws a track's positions as one stroked line on each map draw event while registered with a
 * map, and writes a track to a file on save. show keeps the map and joins its draw event at
 * priority 40, and hide leaves it. setActive switches the stroke between 6 and 4 scaled units.
 * Each of these asks the map to redraw once a map is set. Without a file, save throws instead of
 * writing.
 */
package app.landmarks;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.io.IOException;

/**
 * A track drawn over the map (thicker while active, the selection's state), from show until hide;
 * saving writes it to its file.
 */
public class TrackOverlay implements TrackSource, EventListener {

	private final Track track;
	private final ModuleData file;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private MapController map;
	private boolean active;

	public TrackOverlay(Track track, ModuleData file) {
		this.track = track;
		this.file = file;
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(0xFF2050D0);
	}

	@Override
	public TrackOverlay getOverlay() {
		return this;
	}

	@Override
	public void save(Track track) throws IOException {
		if (file == null) {
			throw new IOException("no file");
		}
		new TrackFileWriter(file, track);
		TrackRegistry.add(track);
	}

	public TrackOverlay getStatus() {
		return this;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
		refresh();
	}

	public void show(MapController map) {
		this.map = map;
		map.getEvents().drawEvent.addListener(this, 40);
		refresh();
	}

	public void hide() {
		if (map != null) {
			map.getEvents().drawEvent.removeListener(this);
			refresh();
		}
	}

	public void refresh() {
		if (map != null) {
			map.requestRedraw();
		}
	}

	@Override
	public void onEvent(EventKey key, EventData data) {
		final DrawEvent frame = data.get(DrawEvent.class);
		final Path path = new Path();
		final ProjectedPoint pixel = new ProjectedPoint();
		// Each position is projected to screen pixels. The first starts the path and every later
		// one extends it, so the whole track is a single unbroken line.
		for (GeoFix fix : track.positions()) {
			frame.toScreen(new ProjectedPoint(fix.lon, fix.lat), pixel);
			if (path.isEmpty()) {
				path.moveTo(pixel.floatX(), pixel.floatY());
			}
			path.lineTo(pixel.floatX(), pixel.floatY());
		}
		paint.setStrokeWidth(DisplayScale.toScaled(active ? 6 : 4));
		data.get(Canvas.class).drawPath(path, paint);
	}
}
