/*
 * Dialog for the current user's suggested details of a shared location, kept as that user's
 * metadata record on the ElectionNode set. Opening it reads that record or creates one seeded with
 * the set's name and category, and fills the name, two category pickers, three URL fields and a
 * description. The positive button writes every field back through saveWaypoint, then reloads and
 * saves the set. The neutral Delete button, which appears only when a record already existed, runs
 * DeleteWaypointTask in the background.
 */
package app.landmarks;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Suggest a change to a shared location.
 */
public class PublicWaypointDialog extends BaseSettingsPage
{
// required services:
	final LdksActions actions;
	/**
	 * The set's records are keyed by actions.getServerTime(); the constructor, saveWaypoint and
	 * DeleteWaypointTask all use that same key.
	 */
	final ElectionNode set;
// view details:
	private final EditText nameEdit;
	/**
	 * The primary picker maps to ldks_cat and the alternate picker to ldks_cat_alt; they differ
	 * only in their third constructor flag.
	 */
	private final IconPicker categoryPicker;
	private final IconPicker altCategoryPicker;
	private final EditText urlEdit;
	private final EditText url2Edit;
	private final EditText url3Edit;
	private final EditText descEdit;
	
	public PublicWaypointDialog(Context c, LdksActions as, ElectionNode node, boolean a_verify, ClickListener listener)
	{
		super(c,ResourceIds.landmarks_ldks_create_public_waypoint_title,DrawableIds.landmarks_explorer_cell_waypoint_36,listener);
		actions = as;
		set = node;
		initButtons();
		initLayout();
		// getChild returns null when no record exists; getOrCreateChild with true creates the
		// record.
		BackupMetadata md = set.getChild(actions.getServerTime());
		if(md == null)
		{
			md = set.getOrCreateChild(actions.getServerTime(),true);
// initialize name and category:
			md.put("name",set.getName());
			md.put("ldks_cat",Integer.toString(set.getCategory()));
		}
		else
		{
			// A record that already exists can be removed, so only in this case is a neutral
			// Delete button added.
			addNeutralButton(ResourceIds.core_button_delete);
		}
// add warning text, or labels:
		if(a_verify)
		{
			content.addText(Resources.getString(ResourceIds.landmarks_ldks_create_public_waypoint_disclaimer_check));
		}
		content.addText(Resources.getString(ResourceIds.landmarks_ldks_create_public_waypoint_disclaimer_personal));
		content.addText(Resources.getString(ResourceIds.landmarks_ldks_create_public_waypoint_disclaimer_correct));
		content.beginSection();
		// The name comes from the record, so a new record shows the set's name, which was just
		// copied into it.
		nameEdit = content.addEditText(ResourceIds.atk_metadata_name,md.get("name")).getEditText();
		content.beginSection();
// the category id is obtained from the selected icon.
		categoryPicker = new IconPicker(context,false,true,false,false,false);
		CategoryClass icon_opt = set.getCategoryClass();

		if(icon_opt != null)
		{
			categoryPicker.setIcon_UIT(icon_opt);
		}
		else
		{
			categoryPicker.setIcon_UIT(IconFactory.getDefault());
		}
		content.addView(categoryPicker);
		// The alternate icon is taken from the stored ldks_cat_alt value.
		CategoryClass alt_icon = IconFactory.parse(md.get("ldks_cat_alt"));
		altCategoryPicker = new IconPicker(context,false,true,true,false,false);
		altCategoryPicker.setIcon_UIT(alt_icon);
		content.addView(altCategoryPicker);
		content.beginSection();

		urlEdit = content.addEditText(ResourceIds.atk_metadata_url,md.get("url")).getEditText();
		url2Edit = content.addEditText(ResourceIds.atk_metadata_url,md.get("url2")).getEditText();
		url3Edit = content.addEditText(ResourceIds.atk_metadata_url,md.get("url3")).getEditText();
		content.beginSection();
		descEdit = content.addEditText(ResourceIds.atk_metadata_description,md.get("desc"),true).getEditText();
	}

	/**
	 * Runs on the neutral button. DeleteWaypointTask clears the record and notifies the listener
	 * itself, off the calling thread.
	 */
	protected void onCreate()
	{
		DeleteWaypointTask task = new DeleteWaypointTask(this,this);
		BackgroundTasks.execute(new ActivityContext(context),task);
	}

	protected void saveWaypoint()
	{
		// The same key as in the constructor, so an edit overwrites the record that was shown.
		BackupMetadata md = set.getOrCreateChild(actions.getServerTime(),true);

		md.put("name",StyleProvider.get().getText(nameEdit));
		md.put("desc",StyleProvider.get().getText(descEdit));
		md.put("url",StyleProvider.get().getText(urlEdit));
		md.put("url2",StyleProvider.get().getText(url2Edit));
		md.put("url3",StyleProvider.get().getText(url3Edit));
		// Stored in whole seconds; for example, 1700000000123 ms becomes 1700000000.
		md.put("ldks_time",Long.toString(System.currentTimeMillis()/1000L));

// replace the primary category:
		int pri_id = 0;
		CategoryClass idropt = categoryPicker.getSelectedIconOpt();
		if(idropt != null)
		{
			pri_id = idropt.getId();
		}
		// When no primary icon is selected, 0 is stored.
		md.put("ldks_cat",Integer.toString(pri_id));
		
// replace the secondary category:
		int alt_id = 0;
		CategoryClass idropt2 = altCategoryPicker.getSelectedIconOpt();
		if(idropt2 != null)
		{
			alt_id = idropt2.getId();
		}
		// The alternate category is kept only when it is set and differs from the primary. For
		// example, primary 5 and alternate 5 store none.
		if(alt_id != 0 && alt_id != pri_id)
		{
			md.put("ldks_cat_alt",Integer.toString(alt_id));
		}
		else
		{
			md.remove("ldks_cat_alt");
		}
		// The metadata is reloaded into the set before the set is saved, so the save sees the
		// values just written.
		set.loadMetadata();
		actions.saveSet(set);
	}

	@Override
	public void onClick(DialogInterface d, int which)
	{
		try
		{
			if(which == DialogInterface.BUTTON_POSITIVE)
			{
				saveWaypoint();
				// The base click handling runs only after a successful save; on the neutral path
				// it is not called.
				super.onClick(d,which);
			}
// delete the waypoint:
			else if(which == DialogInterface.BUTTON_NEUTRAL)
			{
				onCreate();
			}
			else
			{
				super.onClick(d,which);
			}
		}
		catch(Throwable e)
		{
			// Any failure while saving or deleting is logged rather than thrown out of the click.
			Log.error(this,e,"onClick");
		}
	}
}
