/*
 * Builds a bottom panel over the map with the recorder's figures and a row of five buttons, and
 * keeps the figures current. open creates the views and inserts the panel at index 1 of the
 * screen's content view. It then joins the recorder's data event and the recorder state's change
 * event. unregister leaves both events and removes the panel. Stop stops the recorder directly,
 * the waypoint button opens a menu here, and the others hand off to the controller. open must run
 * before unregister and before any event, since view and figures are set only there.
 */
package app.landmarks;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The panel at the bottom of the map (under the views stacked on it) while the recorder works: its figures (kept up to date) and
 * the buttons Stop, Dashboard, the track records and the device's info. Released, it goes.
 */
public class TrackerPanel implements Lifecycle, EventListener {

	private final AppContext app;
	private final TrackerController controller;
	private final TrackRecorder recorder;
	private LinearLayout view;
	private TextView figures;

	public TrackerPanel(AppContext app, FeatureSet features, TrackerController controller) {
		this.app = app;
		this.controller = controller;
		this.recorder = controller.getRecorder();
	}

	public void open() {
		final Context context = app.getContext();
		final StyleProvider style = StyleProvider.get();
		view = style.createLinearLayout(context, LinearLayout.VERTICAL);
		view.setBackgroundColor(0xE0282828);
		figures = style.createTextView(context, StyleIds.atk_framework_dialog_complex_description, "");
		figures.setTextColor(0xFFFFFFFF);
		view.addView(figures);
		final LinearLayout buttons = style.createLinearLayout(context, LinearLayout.HORIZONTAL);
		buttons.addView(style.createButtonView(context, Resources.getText(ResourceIds.core_button_stop)));
		// Buttons are looked up by the order they were added, so each listener is bound right
		// after its button; inserting a button earlier would shift every later index.
		buttons.getChildAt(0).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				recorder.stop();
			}
		});
		buttons.addView(style.createButtonView(context, Resources.getText(ResourceIds.geolocation_submenu_dashboard)));
		buttons.getChildAt(1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				controller.showDashboard();
			}
		});
		buttons.addView(style.createButtonView(context, Resources.getText(ResourceIds.tracker_save_folder_name)));
		buttons.getChildAt(2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				controller.showTrackerCard(app.getHost());
			}
		});
		buttons.addView(style.createButtonView(context, Resources.getText(ResourceIds.core_button_details)));
		buttons.getChildAt(3).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new TrackDevice is made on each tap, so its GPS and battery facts are read
				// when asked.
				controller.showTrackerInfo(app.getHost(), new TrackDevice(context));
			}
		});
		buttons.addView(style.createButtonView(context, Resources.getText(ResourceIds.landmarks_explorer_name_waypoint)));
		buttons.getChildAt(4).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showWaypointMenu();
			}
		});
		view.addView(buttons);
		// over the map, under the views stacked on it
		app.getScreenUi().getContentView().addView(view, 1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		recorder.getEvents().taskDataChangedEvent.addListener(this);
		controller.getRecorderState().getChanged().addListener(this);
		// Fills the figures once at open, before any event arrives; onEvent ignores both
		// arguments.
		onEvent(null, null);
	}

	/** The waypoint adds: at the position (with the heading), through the dialog, with a picture. */
	void showWaypointMenu() {
		final WaypointCreator creator = controller.getWaypointCreator();
		final BaseMenuView menu = new BaseMenuView(app.getContext());
		menu.addItem(ResourceIds.landmarks_explorer_name_waypoint, DrawableIds.landmarks_explorer_cell_waypoint_36);
		menu.addItem(ResourceIds.core_button_edit_details);
		menu.addItem(ResourceIds.atk_metadata_picture);
		menu.show(new MenuEvent() {
			@Override
			public void onItemSelected_UIT(BaseMenuView view, MenuItem item, int id) {
				// The choice goes by item id: the waypoint item calls addWaypoint, the
				// edit-details item calls addHeadingWaypoint, and any other id, here only the
				// picture item, calls addPictureWaypoint.
				if (id == ResourceIds.landmarks_explorer_name_waypoint) creator.addWaypoint(app.getHost());
				else if (id == ResourceIds.core_button_edit_details) creator.addHeadingWaypoint(app.getHost());
				else creator.addPictureWaypoint(app.getHost());
			}
		}, Resources.getText(ResourceIds.landmarks_explorer_name_waypoint));
	}

	@Override
	public void onEvent(EventKey key, EventData data) {
		final TrackerState state = controller.getRecorderState();
		// The source line is left off while the state reports the fix lost. Otherwise it shows the
		// source and the last fix in degrees, joined by the separator, under the recorder's
		// figures.
		figures.setText(TrackerDashboard.describe(recorder, StringUtils.SEPARATOR) + (state.isLost() ? ""
				: "\n" + Resources.format(ResourceIds.atk_metadata_source, state.getSource() + StringUtils.SEPARATOR
						+ state.getLastFix().toDegreeString())));
	}

	@Override
	public void unregister() {
		recorder.getEvents().taskDataChangedEvent.removeListener(this);
		controller.getRecorderState().getChanged().removeListener(this);
		// The listeners are dropped first, so no further event updates the figures of a panel that
		// is no longer shown.
		app.getScreenUi().getContentView().removeView(view);
	}
}
