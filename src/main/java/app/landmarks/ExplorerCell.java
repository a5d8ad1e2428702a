package app.landmarks;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;

/**
 * An item's cell in the explorer, as a dialog under the title and icon given: the item's name in
 * a field. OK hands the edited fields to onItemClick, then tells the listener. The entries are the
 * ones the cell's item offers, in order.
 */
public abstract class ExplorerCell extends BaseSettingsPage {

	protected final ArrayList entries;
	private final String name;
	private EditText nameEdit = null;

	protected ExplorerCell(HostContext host, String name, ArrayList entries, int titleId, int iconId, ClickListener listener) {
		super(host.getContext(), titleId, iconId, listener);
		this.name = name;
		this.entries = entries;
	}

	/** Builds the cell's rows: the name field, which has the focus. */
	protected void initialize() {
		nameEdit = content.addEditText(ResourceIds.atk_metadata_name, name).getEditText();
		StyleProvider.get().styleEditText(nameEdit);
		for (Object entry : entries) {
			if (entry instanceof SelectionChoice && ((SelectionChoice) entry).getTargets().length > 1) {
				addTargetRow((SelectionChoice) entry);
			}
		}
		setFocusedField(nameEdit);
		initButtons();
		initLayout();
	}

	/** A choice of the folder the item goes to, the first chosen until the user picks another. */
	private void addTargetRow(final SelectionChoice choice) {
		final ArrayAdapter<CharSequence> titles = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
		for (CollectionEntry target : choice.getTargets()) {
			titles.add(target.getTitle());
		}
		final Spinner spinner = content.addSpinner(ResourceIds.core_explorer_name_folder);
		spinner.setAdapter(titles);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				choice.select(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/** OK on the cell: md holds the edited fields (name). */
	protected abstract void onItemClick(BackupMetadata md, ProgressRunner runner);

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			onItemClick(new Label(StyleProvider.get().getText(nameEdit)), null);
		} else {
			for (Object entry : entries) {
				if (entry instanceof SelectionChoice) {
					((SelectionChoice) entry).cancel();
				}
			}
		}
		super.onClick(dialog, which);
	}
}
