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
	final ElectionNode set;
// view details:
	private final EditText nameEdit;
	private final IconPicker categoryPicker;
	private final IconPicker altCategoryPicker;
	private final EditText urlEdit;
	private final EditText url2Edit;
	private final EditText url3Edit;
	private final EditText descEdit;
	
	/**
	 * Edits this set's metadata for the current id. With no record yet, a new one is seeded from
	 * the set's name and category. An existing record adds a Delete button as the neutral button.
	 */
	public PublicWaypointDialog(Context c, LdksActions as, ElectionNode node, boolean a_verify, DialogClickListener listener)
	{
		super(c,ResourceIds.landmarks_ldks_create_public_waypoint_title,Drawables.landmarks_explorer_cell_waypoint_36,listener);
		actions = as;
		set = node;
		addDefaultButtons();
		finishSetup();
		// findMetadata returns null when no record exists; getMetadata with true creates the
		// record.
		BackupMetadata md = set.findMetadata(actions.getServerTime());
		if(md == null)
		{
			md = set.getMetadata(actions.getServerTime(),true);
// initialize name and category:
			md.put("name",set.getName());
			md.put("ldks_cat",Integer.toString(set.getCategory()));
		}
		else
		{
			addNeutralButton(ResourceIds.core_button_delete);
		}
// add warning text, or labels:
		if(a_verify)
		{
			form.addNote(ResourceText.get(ResourceIds.landmarks_ldks_create_public_waypoint_disclaimer_check));
		}
		form.addNote(ResourceText.get(ResourceIds.landmarks_ldks_create_public_waypoint_disclaimer_personal));
		form.addNote(ResourceText.get(ResourceIds.landmarks_ldks_create_public_waypoint_disclaimer_correct));
		form.addSeparator();
		nameEdit = form.addTextRow(ResourceIds.atk_metadata_name,md.get("name")).getEditText();
		form.addSeparator();
// the category id is obtained from the selected icon.
		categoryPicker = new IconPicker(ctx,false,true,false,false,false);
		IconOption icon_opt = set.getCategoryClass();

		if(icon_opt != null)
		{
			categoryPicker.setIcon_UIT(icon_opt);
		}
		else
		{
			categoryPicker.setIcon_UIT(IconFactory.getDefault());
		}
		addContent(categoryPicker);
		// The alternate picker starts from the stored ldks_cat_alt value.
		CategoryIcon alt_icon = IconFactory.parse(md.get("ldks_cat_alt"));
		altCategoryPicker = new IconPicker(ctx,false,true,true,false,false);
		altCategoryPicker.setIcon_UIT(alt_icon);
		addContent(altCategoryPicker);
		form.addSeparator();

		urlEdit = form.addTextRow(ResourceIds.atk_metadata_url,md.get("url")).getEditText();
		url2Edit = form.addTextRow(ResourceIds.atk_metadata_url,md.get("url2")).getEditText();
		url3Edit = form.addTextRow(ResourceIds.atk_metadata_url,md.get("url3")).getEditText();
		form.addSeparator();
		descEdit = form.addTextRow(ResourceIds.atk_metadata_description,md.get("desc"),true).getEditText();
	}

	protected void onCreate()
	{
		// Deletion runs as a background task. That task, not this dialog, notifies the listener.
		DeleteWaypointTask task = new DeleteWaypointTask(this,this);
		BackgroundTasks.execute(new ActivityContext(ctx),task);
	}

	protected void saveWaypoint()
	{
		BackupMetadata md = set.getMetadata(actions.getServerTime(),true);

		md.put("name",ViewFactory.get().getText(nameEdit));
		md.put("desc",ViewFactory.get().getText(descEdit));
		md.put("url",ViewFactory.get().getText(urlEdit));
		md.put("url2",ViewFactory.get().getText(url2Edit));
		md.put("url3",ViewFactory.get().getText(url3Edit));
		// Stored in seconds: 1000000000000 ms is written as "1000000000".
		md.put("ldks_time",Long.toString(System.currentTimeMillis()/1000L));

// replace the primary category:
		int pri_id = 0;
		IconOption idropt = categoryPicker.getSelectedIconOpt();
		if(idropt != null)
		{
			pri_id = ((CategoryIcon)idropt).getId();
		}
		md.put("ldks_cat",Integer.toString(pri_id));
		
// replace the secondary category:
		int alt_id = 0;
		IconOption idropt2 = altCategoryPicker.getSelectedIconOpt();
		if(idropt2 != null)
		{
			alt_id = ((CategoryIcon)idropt2).getId();
		}
		// The alternate category is kept only when it is set and differs from the primary. For
		// example, primary 5 and alternate 5 store null.
		if(alt_id != 0 && alt_id != pri_id)
		{
			md.put("ldks_cat_alt",Integer.toString(alt_id));
		}
		else
		{
			md.put("ldks_cat_alt",null);
		}
		// The set reloads its metadata before saveSet, so it holds the values just written.
		set.loadMetadata();
		actions.saveSet(set);
	}

	@Override
	public void onClick(DialogInterface d, int which)
	{
		try
		{
			// Positive saves and then closes through super. Neutral starts deletion without
			// calling super. Errors are logged and not rethrown.
			if(which == DialogInterface.BUTTON_POSITIVE)
			{
				saveWaypoint();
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
			Log.error(this,e,"onClick");
		}
	}
}
