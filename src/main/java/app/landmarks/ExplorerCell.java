package app.landmarks;

import android.content.DialogInterface;
import android.widget.EditText;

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
		setFocusedField(nameEdit);
		initButtons();
		initLayout();
	}

	/** OK on the cell: md holds the edited fields (name). */
	protected abstract void onItemClick(BackupMetadata md, ProgressRunner runner);

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			onItemClick(new Label(StyleProvider.get().getText(nameEdit)), null);
		}
		super.onClick(dialog, which);
	}
}
