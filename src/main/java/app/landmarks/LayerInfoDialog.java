package app.landmarks;

/**
 * The details of a displayed map layer: the parts that listen to the maps submenu's detailsKey
 * fill them for the layer's map, and they show in a scrolling dialog.
 */
public class LayerInfoDialog {

	private final AppContext app;
	private final MapLayer layer;

	public LayerInfoDialog(AppContext app, MapLayer layer) {
		this.app = app;
		this.layer = layer;
	}

	public void show() {
		final DetailsBuilder details = new DetailsBuilder(app.getContext(), null).setItem(layer.getInfo());
		EventRegistry.dispatch(app.getFeatures().get(MapsSubmenu.class).getEventBus().detailsKey, details);
		// the dialog shows the layer's name as its title
		details.getContainer().removeView(details.getTitleView());
		DialogFactory.postScrollDialog(app.getHost(), StyleProvider.get().setPadding(details.getContainer(), 0, 8, 0, 8), layer.getName(),
				ResourceDrawables.getDrawable(DrawableIds.app_action_details_view_24), ResourceIds.core_button_ok, 0, 0, null, false);
	}
}
