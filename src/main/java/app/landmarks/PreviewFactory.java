package app.landmarks;

import java.util.ArrayList;

/**
 * Adds the blocks of a placemark's details to its MapPanel: the location, the listed fields, the
 * description and, for a point of a path, the path.
 */
public class PreviewFactory {

	private final MapPanel panel;

	public PreviewFactory(MapPanel panel) {
		this.panel = panel;
	}

	private DetailBlock addBlock() {
		final DetailBlock block = new DetailBlock(panel.getMapContext());
		panel.getContentView().addView(StyleProvider.get().setPadding(block, 16, 4, 16, 4), LayoutConstants.PARAMS_FILL);
		return block;
	}

	/** The coordinates in the primary format, and the elevation when known. */
	public DetailBlock addLocation(GeoFix location, BackupMetadata attributes, boolean compact) {
		final DetailBlock block = addBlock();
		final CoordinateSystem coordinates = AppServices.coordinates.getPrimaryFormatter();
		block.addRow(Resources.getText(ResourceIds.atk_metadata_location), coordinates != null ? coordinates.format(location) : location.toString());
		if (location.hasAltitude()) {
			block.addRow(Resources.getText(ResourceIds.atk_metadata_location_elevation), AppServices.formats.distance().formatElevation(location.getAltitude()));
		}
		return block;
	}

	/** A row for each of the keys that the fields hold, in order; null when they hold none. */
	public DetailBlock addAttributes(BackupMetadata attributes, ArrayList keys, boolean compact, boolean all) {
		DetailBlock block = null;
		for (Object key : keys) {
			final String value = attributes.getValue((String) key);
			if (!StringUtils.isEmpty(value)) {
				if (block == null) block = addBlock();
				block.addRow((String) key, value);
			}
		}
		return block;
	}

	/** The description under the block's rows (in a block of its own when there is none). */
	public DetailBlock addDescription(DetailBlock block, String description, boolean compact, boolean all) {
		final DetailBlock target = block != null ? block : addBlock();
		target.addNote(description);
		return target;
	}

	/** The path that holds the point: its name. */
	public DetailBlock addPathContext(AppContext app, Waypoint point, boolean compact) {
		final Path path = (Path) point.getContainer();
		final DetailBlock block = addBlock();
		final BackupMetadata attributes = path.getAttributes();
		block.addRow(Resources.getText(ResourceIds.landmarks_explorer_name_path), attributes != null ? attributes.getValue("name") : null);
		return block;
	}

	/** A live map of its own, at the placemark. */
	public static MapController createMapController(MapController map, AppContext app, Placemark placemark) {
		final MapController preview = new MapController(map.getContext());
		final GeoFix location = placemark.getFeature().getLocation();
		if (location != null) preview.setPosition(location);
		return preview;
	}
}
