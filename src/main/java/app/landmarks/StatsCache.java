package app.landmarks;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The figures of the paths shown, computed once per path and kept while the path lives.
 */
public class StatsCache {

	private final Map<Path, PathStats> stats = new WeakHashMap<Path, PathStats>();

	/** The path's figures (computed now when not kept yet). */
	public synchronized PathStats getStats(Path path) {
		PathStats found = stats.get(path);
		if (found == null) {
			found = new PathStats(path);
			stats.put(path, found);
		}
		return found;
	}

	/** Computes the placemark's figures anew on a thread of their own, then runs done on the screen's thread. */
	public void computeStatsAsync(final ScreenUiController screen, final Placemark placemark, final BackgroundTask done) {
		final Path path = placemark.getFeatureAs(Path.class);
		BackgroundTasks.start("PlacemarkStatsComputer", new Runnable() {
			@Override
			public void run() {
				final PathStats computed = new PathStats(path);
				synchronized (StatsCache.this) {
					stats.put(path, computed);
				}
				screen.getHost().post(new Runnable() {
					@Override
					public void run() {
						done.run();
					}
				});
			}
		});
	}
}
