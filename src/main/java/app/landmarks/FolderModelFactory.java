package app.landmarks;

import android.view.View;
import android.widget.Button;

/**
 * Makes the folder model of an import options dialog and shows it there: a button with the
 * folder's path, which offers the folder above and those in it to move to.
 */
public class FolderModelFactory {

	private final FolderSource model;

	public FolderModelFactory(FolderSource model) {
		this.model = model;
	}

	/** A model that starts at the referenced folder. */
	public static FolderSource create(FolderSource source, PathRef ref) {
		return new FolderSource((StorageFolder) ref.getValue());
	}

	/** A model that starts at the source's folder. */
	public static FolderSource create(FolderSource source) {
		return new FolderSource(source.getCurrent());
	}

	public void attach(BaseSettingsPage page) {
		final Button button = page.content.addButton(model.getCurrent().getPath());
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final BaseMenuView menu = new BaseMenuView(page.context);
				final StorageFolder parent = model.getCurrent().getParentFile();
				if (parent != null) menu.addItem(0, "..", 0, select(button, parent));
				for (Object child : model.getCurrent().listChildren()) {
					menu.addItem(0, ((StorageFolder) child).getName(), 0, select(button, (StorageFolder) child));
				}
				menu.show(model.getCurrent().getPath());
			}
		});
	}

	private ClickListener select(final Button button, final StorageFolder folder) {
		return new ClickListener() {
			@Override
			public void onClick_UIT(Object source, int which) {
				model.setCurrent(folder);
				button.setText(folder.getPath());
			}
		};
	}
}
