/*
 * Header row shown above the explorer content: a title label with a menu button, plus a status
 * text that stays hidden unless the account is not synced. updateStatus picks the cloud icon and
 * subtitle from the account, the pending waypoint count and the panel's sync counters. Tapping the
 * status asks the panel to refresh, and the menu button asks the panel to open the menu for this
 * header's place.
 */
package app.landmarks;

import android.view.View;
import android.widget.LinearLayout;

public class ExplorerHeaderView extends PlaceView implements AutoDestroyable, ClickListener {

	//==========================================================
	// MEMBERS
	//==========================================================

	final ExplorerPanel panel;
	private final View statusView;

	//==========================================================
	// CONSTRUCTORS
	//==========================================================

	public ExplorerHeaderView(HostContext activity, ExplorerPanel panel, Place place) {
		
		super(activity, place);
		this.panel = panel;
		
		// build view
		
		this.removeAllViews();
		
		ButtonView bMenu = StyleProvider.get().createIconButton(this.getContext(), DrawableIds.app_action_menu_24, 
				ResourceDrawables.getDrawable(DrawableIds.app_action_menu_24), ResourceIds.core_button_more, 0, this);
		
		LinearLayout rightView = (LinearLayout)StyleProvider.get().setPadding(
				StyleProvider.get().createLinearLayout(this.getContext(), 0, 17), 0, 0, 6, 0);
		
		// The inherited label is added before the menu button, so the button follows it in the
		// row.
		rightView.addView(this.label.getView(), LayoutConstants.FILL);

		rightView.addView(bMenu, StyleProvider.get().layoutParams(36, 36));

		StatusClickListener updateHandler = new StatusClickListener(this);
		
		this.statusView = StyleProvider.get().bindClick(StyleProvider.get().createTextView(this.getContext(), StyleIds.atk_framework_dialog_complex_description, 
				Resources.getString(ResourceIds.landmarks_ldks_verify_email_message_s)), updateHandler);
		
		// Starts hidden; updateStatus shows it only for an account that is present and not synced.
		this.statusView.setVisibility(View.GONE);
		addView(statusView, LayoutConstants.PARAMS_WRAP);
		
		addView(rightView, LayoutConstants.PARAMS_FILL);
		
		StyleProvider.get().setPadding(this, 0, 12, 0, 0);
	}

	@Override
	public void onAutoDestroy() {
		Log.trace(this, "doAutoDestroy_UIT");

		// The view is destroyed before the panel is told of its removal.
		this.destroy();
		this.panel.onViewRemoved(this);
	}
	
	public void updateStatus(SyncEntry account, int waypointCount, int upCount, int downCount) {
		
		// No account gives cloud off. Otherwise uploads take priority over downloads: upCount 1
		// with downCount 2 gives cloud up, and both at 0 give cloud check.
		int icon = 0;
		if(account != null) {
			
			if(upCount > 0) icon = DrawableIds.app_action_cloud_up_24;
			else if(downCount > 0) icon = DrawableIds.app_action_cloud_down_24;
			else icon = DrawableIds.app_action_cloud_check_24;
			
			if(account.isSynced()) statusView.setVisibility(View.GONE);
			else statusView.setVisibility(View.VISIBLE);
		}
		else {
			
			icon = DrawableIds.app_action_cloud_off_24;
			statusView.setVisibility(View.GONE);
		}
		
		
		String subtitle = null;
		// A positive waypointCount always wins with the pending-count text. Otherwise the icon
		// decides: offline, up to date, or please wait while an upload or download is counted.
		if(waypointCount > 0) subtitle = Resources.getText(ResourceIds.landmarks_ldks_explorer_header_pendings_1p, new Object[] { Integer.toString(waypointCount) }).toString();
		else {
			if(icon == DrawableIds.app_action_cloud_off_24) subtitle = Resources.getString(ResourceIds.landmarks_ldks_explorer_header_title_offline);
			else if(icon == DrawableIds.app_action_cloud_check_24) {
				subtitle = Resources.getString(ResourceIds.landmarks_ldks_explorer_header_up_to_date);
			}
			else subtitle = Resources.getString(ResourceIds.core_toolkit_please_wait);
		}
		
		this.setText_UIT(subtitle);
		this.setIcon_UIT(icon);
	}
	
	@Override
	public void onClick_UIT(Object sender, int id) {
		
		// The menu button was registered with its drawable id as its click id, so that id
		// identifies it here.
		if(id == DrawableIds.app_action_menu_24) {
			this.panel.onItemSelected(this.place);
		}
	}

}
