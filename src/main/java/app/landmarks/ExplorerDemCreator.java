/*
 * Adds elevation maps to an explorer page by listening to its screen's browse events. When a maps
 * place is browsed it appends one row that leads to a DemData place; when DemData is browsed it
 * appends a row per map, the manager's DEM maps first and its cached maps after. Both listeners
 * are removed together once the screen fires destroyed, so the creator lives as long as the
 * screen.
 */
package app.landmarks;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Puts the elevation maps in an explorer page: the maps' place ("Available maps") leads to a place
 * (DemData) that lists them, each with its stored size. A tap shows the map on the main map, a
 * long press its details, with "Clear data" (the item's load) while it has stored files.
 */
public class ExplorerDemCreator implements EventListener {

	private final AppContext app;
	private final MapsSubmenu mapManager;
	private final ElevationManager manager;
	private final ExplorerPage page;

	public ExplorerDemCreator(AppContext app, MapsSubmenu mapManager, ElevationManager manager, ExplorerPage page) {
		this.app = app;
		this.mapManager = mapManager;
		this.manager = manager;
		this.page = page;
		// Registering here means constructing the object is enough to hook the page; the destroyed
		// branch below undoes both registrations.
		page.getScreen().getEventBus().browseEvent.addListener(this);
		page.getScreen().getEventBus().destroyed.addListener(this);
	}

	@Override
	public void onEvent(EventKey key, EventData data) {
		// Tested first because destroyed carries no place; the other branches only check the first
		// datum, since just these two events are registered.
		if (key == page.getScreen().getEventBus().destroyed) {
			page.getScreen().getEventBus().browseEvent.removeListener(this);
			page.getScreen().getEventBus().destroyed.removeListener(this);
		} else if (data.get(0) instanceof LayerActions.MapsPlace) {
			final TextView row = createRow(Resources.getText(ResourceIds.maps_elevation_title));
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					page.navigate(new DemData());
				}
			});
			page.addContent(new ViewBlock(row));
		} else if (data.get(0) instanceof DemData) {
			// A copy, so adding the cached maps leaves the manager's own list untouched; every
			// entry is cast to ElevationMapItem below, so both lists must hold only those.
			final ArrayList maps = new ArrayList(manager.getDemMaps());
			maps.addAll(manager.getCachedMapsList());
			for (Object map : maps) {
				page.addContent(new ViewBlock(createRow((ElevationMapItem) map)));
			}
		}
	}

	private TextView createRow(CharSequence text) {
		final TextView row = StyleProvider.get().createTextView(page.getScreen().getHostContext().getContext(),
				StyleIds.atk_framework_dialog_complex_description, text);
		// Shared by the title row and every map row, so all rows get the same style and padding.
		StyleProvider.get().setPadding(row, 16, 12, 16, 12);
		return row;
	}

	private TextView createRow(final ElevationMapItem item) {
		final Context context = page.getScreen().getHostContext().getContext();
		final TextView row = createRow(item.getLabel() + StringUtils.SEPARATOR + item.getSizeText());
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				manager.showMapItem(item, 0);
				// The map is shown first, then the dialog closes so the main map is visible.
				app.closeDialog();
			}
		});
		row.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				final DetailsBuilder details = new DetailsBuilder(context, item.getLabel()).setItem(item);
				// Listeners of detailsKey fill the container before the dialog is built around it.
				EventRegistry.dispatch(mapManager.getEventBus().detailsKey, details);
				DialogFactory.postScrollDialog(app.getHost(), details.getContainer(), item.getLabel(),
						ResourceDrawables.getDrawable(DrawableIds.app_action_details_view_24), ResourceIds.core_button_ok, 0,
						item.isSelectable() ? ResourceIds.maps_online_clear_data : 0, new DialogClickListener(ExplorerDemCreator.this) {
							@Override
							public void handleClick(DialogInterface dialog, int which) {
								if (which == DialogInterface.BUTTON_NEUTRAL) DialogFactory.confirmDelete(app.getHost(), new BackgroundTask(this) {
									@Override
									protected void execute() {
										try {
											// Runs as the task confirmDelete takes; a
											// LoadException is reported on the host instead of
											// escaping the task.
											item.load();
										} catch (LoadException e) {
											ErrorHandler.handle(app.getHost(), e);
										}
									}
								}, DrawableIds.app_action_delete_24, ResourceIds.maps_online_clear_data, ResourceIds.maps_online_clear_data_confirm);
							}
						}, false);
				// Returning true consumes the long press, so the row's click listener does not
				// fire as well.
				return true;
			}
		});
		return row;
	}
}
