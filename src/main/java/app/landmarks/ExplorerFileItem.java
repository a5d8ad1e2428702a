package app.landmarks;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.File;

/**
 * A file of a kind the explorer knows (FileTypeHandler), shown as a row under a folder's listing:
 * its name, its kind and icon; a tap opens it, a long press runs its secondary action.
 */
public abstract class ExplorerFileItem {

	private final File file;
	private final String typeName;
	private final Drawable icon;

	protected ExplorerFileItem(File file, String typeName, Drawable icon) {
		this.file = file;
		this.typeName = typeName;
		this.icon = icon;
	}

	public File getFile() {
		return file;
	}

	public boolean hasOpenAction() {
		return false;
	}

	public void open(ExplorerPage explorer, boolean confirm) {
	}

	public boolean hasSecondaryAction() {
		return false;
	}

	public void runSecondaryAction(ExplorerPage explorer) {
	}

	/** The item's row on the page. */
	public ViewBlock createRow(final ExplorerPage page) {
		final ItemViewHolder row = new ItemViewHolder(page.getContext());
		row.icon.setImageDrawable(icon);
		row.name.setText(file.getName());
		row.subtitle.setText(typeName);
		row.detail.setVisibility(android.view.View.GONE);
		if (hasOpenAction()) row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				open(page, false);
			}
		});
		if (hasSecondaryAction()) row.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				runSecondaryAction(page);
				return true;
			}
		});
		return new ViewBlock(row);
	}
}
