/*
 * Builds a dialog with a name field above a single-choice list of the targets, and passes the
 * user's answer to the callback. Save first stores the edited name in the metadata. When a row
 * other than the first is chosen, Save then moves that row's target into the first entry. The
 * built dialog is kept, so getDialog returns null until show runs.
 */
package app.landmarks;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Asks where a new landmark goes: its name (the metadata's "name") and one of the targets, the
 * first chosen at the start. Save takes the chosen target into the first entry (the one the
 * picker was opened for) and calls onPicked; Skip calls onSkipped; Cancel does nothing.
 */
public class FolderPicker {

	private final HostContext host;
	private final BackupMetadata metadata;
	/**
	 * Rows shown in the dialog; on Save, row 0 and the chosen row are cast to PickerEntry.
	 */
	private final ArrayList targets;
	private final int titleId;
	private Drawable icon;
	private FolderPickerCallback callback;
	private AlertDialog dialog;

	public FolderPicker(HostContext host, BackupMetadata metadata, ArrayList targets, int titleId, int flags) {
		this.host = host;
		this.metadata = metadata;
		this.targets = targets;
		this.titleId = titleId;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public void setCallback(FolderPickerCallback callback) {
		this.callback = callback;
	}

	public AlertDialog getDialog() {
		return dialog;
	}

	public void show() {
		final StyleProvider style = StyleProvider.get();
		final LinearLayout content = new LinearLayout(host.getContext());
		content.setOrientation(LinearLayout.VERTICAL);
		final EditText name = style.createEditText(host.getContext(), metadata.getValue("name"),
				Resources.getString(ResourceIds.landmarks_create_autorouting_title), android.text.InputType.TYPE_CLASS_TEXT, true);
		final ListView list = new ListView(host.getContext());
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setAdapter(new ArrayAdapter<Object>(host.getContext(), android.R.layout.simple_list_item_single_choice, targets));
		// Row 0 starts checked, so a Save with no other pick leaves the first entry's target as it
		// is.
		list.setItemChecked(0, true);
		content.addView(name);
		content.addView(list);
		dialog = new DialogBuilder(host.getContext()).setTitle(titleId).setIcon(icon).setView(content)
				.setPositiveButton(ResourceIds.core_button_save, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						if (style.getText(name) != null) {
							metadata.put("name", style.getText(name));
						}
						// Position 0, or none (negative), changes no target; picking row 2, for
						// example, copies the target of targets[2] into targets[0].
						final int chosen = list.getCheckedItemPosition();
						if (chosen > 0) {
							((PickerEntry) targets.get(0)).setTarget(((PickerEntry) targets.get(chosen)).getTarget());
						}
						// Set the callback before show: both Save and Skip call it directly.
						callback.onPicked(FolderPicker.this, null);
					}
				})
				.setNeutralButton(ResourceIds.landmarks_create_side_skip, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						callback.onSkipped(FolderPicker.this);
					}
				})
				.setNegativeButton(ResourceIds.core_button_cancel, null).create();
		dialog.show();
	}
}
