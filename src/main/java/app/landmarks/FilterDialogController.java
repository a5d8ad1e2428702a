package app.landmarks;

import android.content.Context;

/**
 * The public waypoints' filter: a dialog whose check item turns the filtering of the session's
 * public waypoints on or off (PageSyncController).
 */
public class FilterDialogController implements MenuEvent {

	private final Context context;
	private final PageSyncController filters;

	public FilterDialogController(Context context, ScreenUiController screen, PageSyncController filters) {
		this.context = context;
		this.filters = filters;
	}

	public void show() {
		final BaseMenuView menu = new BaseMenuView(context);
		menu.enableCheckMarks();
		menu.addCheckItem(ResourceIds.core_button_filter, filters.isFiltering());
		menu.show(this, Resources.getText(ResourceIds.landmarks_ldks_provider_title));
	}

	@Override
	public void onItemSelected_UIT(BaseMenuView menu, MenuItem item, int id) {
		if (id == ResourceIds.core_button_filter) filters.setFiltering(!filters.isFiltering());
	}
}
