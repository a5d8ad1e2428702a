package app.landmarks;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The details part of a placemark's menu: the blocks (location, fields, description, path) that
 * PreviewFactory adds, for a feature on the app's map.
 */
public class MapPanel {

	private final AppContext app;
	private final MapController map;
	private final Feature feature;
	private final LinearLayout content;

	public MapPanel(AppContext app, MapController map, Feature feature, Object state) {
		this.app = app;
		this.map = map;
		this.feature = feature;
		content = StyleProvider.get().createLinearLayout(map.getContext(), LinearLayout.VERTICAL);
	}

	/** The context the map's views are made in. */
	public Context getMapContext() {
		return map.getMapContext();
	}

	public MapController getMap() {
		return map;
	}

	public Feature getFeature() {
		return feature;
	}

	/** The column of the blocks. */
	public LinearLayout getContentView() {
		return content;
	}
}
