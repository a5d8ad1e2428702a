package app.landmarks;

import android.content.Context;

import java.io.IOException;
import java.util.List;

/**
 * Tries the on-device routing app, then the web services in RoutingFactory's order: the first
 * answer wins; when none answers, the last error.
 */
public class AutoRoutingEngine extends RoutingEngine {

	private final Context context;

	public AutoRoutingEngine(Context context, BackupMetadata prefs) {
		super("AUTO", "Auto", prefs);
		this.context = context;
	}

	@Override
	public Track route(List<GeoFix> points, int method) throws IOException {
		IOException error = new IOException(getLabel() + ": no engine");
		final List engines = RoutingFactory.createAllEngines(context, prefs);
		for (Object engine : engines.subList(1, engines.size())) {
			try {
				return ((RoutingEngine) engine).route(points, method);
			} catch (IOException e) {
				Log.warn(this, "route", e.getMessage());
				error = e;
			}
		}
		throw error;
	}
}
