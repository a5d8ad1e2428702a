package app.landmarks;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;

/**
 * Downloads the DEM tiles that the map's view needs: when started and whenever the map moves, each
 * 1-degree tile in view that the folder lacks is fetched from the elevation service (one try a
 * tile), kept as .AQE, and the map's centre and drawing are refreshed.
 */
public class DemOverlay implements Lifecycle, EventListener {

	/** At most this many tiles a side are asked for at once (a view of the whole earth asks for none). */
	private static final int MAX_TILES = 4;

	private final ScreenUiController host;
	private final ElevationCenterController controller;
	private final DemSource source;
	private final HashSet<String> tried = new HashSet<>();

	public DemOverlay(ScreenUiController host, ElevationCenterController controller, DemSource source) {
		this.host = host;
		this.controller = controller;
		this.source = source;
	}

	public DemSource getSource() {
		return source;
	}

	public void start() {
		host.getMapView().getEvents().afterLocationChanging.addListener(this);
		fetchView();
	}

	@Override
	public void unregister() {
		host.getMapView().getEvents().afterLocationChanging.removeListener(this);
	}

	@Override
	public void onEvent(EventKey key, EventData data) {
		fetchView();
	}

	private void fetchView() {
		final GeoBounds view = host.getMapView().getViewport().getBounds();
		final int west = (int) Math.floor(view.west), east = (int) Math.floor(Math.min(view.east, 179.999));
		final int south = (int) Math.floor(Math.max(view.south, -89.999)), north = (int) Math.floor(Math.min(view.north, 89.999));
		if (east - west >= MAX_TILES || north - south >= MAX_TILES) return;
		for (int lat = south; lat <= north; lat++) {
			for (int lon = west; lon <= east; lon++) {
				final String tile = DemInstance.tileName(lat, lon);
				if (!source.has(tile) && tried.add(tile)) {
					BackgroundTasks.start("DEM " + tile, new Runnable() {
						@Override
						public void run() {
							fetch(tile);
						}
					});
				}
			}
		}
	}

	private void fetch(String tile) {
		try {
			final HttpURLConnection connection = (HttpURLConnection) new URL(source.getUrl(tile)).openConnection();
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				try (InputStream in = connection.getInputStream()) {
					source.store(tile, IOUtils.readBytes(in));
				}
				host.getHost().post(new Runnable() {
					@Override
					public void run() {
						controller.refreshMap();
					}
				});
			} else {
				Log.info(this, "fetch", tile + ": HTTP " + connection.getResponseCode());
			}
			connection.disconnect();
		} catch (Exception e) {
			Log.warn(this, "fetch", tile + ": " + Log.describe(e));
		}
	}
}
