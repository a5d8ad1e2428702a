package app.landmarks;

/**
 * The explorer's place of the elevation maps (saved as "DemData").
 */
public class DemData extends Place {

	@Override
	public CharSequence getTitle() {
		return Resources.getText(ResourceIds.maps_elevation_title);
	}

	@Override
	public CharSequence getLabel() {
		return Resources.getText(ResourceIds.maps_submenu_title);
	}
}
