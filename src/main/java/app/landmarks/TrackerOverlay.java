/*
 * Draws the recorder's current track in red on each map draw event between start and unregister.
 * Each segment is its own line, so the gaps between segments stay undrawn. start and unregister
 * each ask the map to redraw, so the line appears or disappears at once.
 */
package app.landmarks;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/** Draws the track being recorded over the map, a line a segment, from start until released. */
public class TrackerOverlay implements Lifecycle, EventListener {

	private final ScreenUiController screen;
	private final TrackRecorder recorder;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public TrackerOverlay(ScreenUiController screen, TrackRecorder recorder) {
		this.screen = screen;
		this.recorder = recorder;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(DisplayScale.toScaled(4));
		paint.setColor(0xFFD02020);
	}

	public void start() {
		screen.getMapView().getEvents().drawEvent.addListener(this, 40);
		screen.getMapView().requestRedraw();
	}

	@Override
	public void unregister() {
		screen.getMapView().getEvents().drawEvent.removeListener(this);
		screen.getMapView().requestRedraw();
	}

	@Override
	public void onEvent(EventKey key, EventData data) {
		final DrawEvent frame = data.get(DrawEvent.class);
		// Nothing is drawn before the first track exists or when the event carries no draw frame.
		if (recorder.getTrack() == null || frame == null) {
			return;
		}
		final Path path = new Path();
		final ProjectedPoint pixel = new ProjectedPoint();
		for (TrackSegment segment : recorder.getTrack().segments()) {
			boolean first = true;
			for (GeoFix fix : segment.positions()) {
				frame.toScreen(new ProjectedPoint(fix.lon, fix.lat), pixel);
				// The first fix of each segment moves the pen without drawing, which breaks the
				// path from the previous segment's last fix.
				if (first) {
					path.moveTo(pixel.floatX(), pixel.floatY());
				} else {
					path.lineTo(pixel.floatX(), pixel.floatY());
				}
				first = false;
			}
		}
		data.get(Canvas.class).drawPath(path, paint);
	}
}
