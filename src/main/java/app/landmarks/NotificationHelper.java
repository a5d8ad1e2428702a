/*
 * showFiles builds one vertical row: a text of the import label followed by the files' names, and
 * a bar of three buttons. The row is added to the explorer page as a ViewBlock. Import, its long
 * press and Open with pass their action to pick, which acts on the only file at once or lets the
 * user choose one from a menu; Import all hands the whole collection to the actions.
 */
package app.landmarks;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.function.Consumer;

/**
 * Rows that an explorer page shows about its place. showFiles: the files that can be imported,
 * with Import (long press: with options), Import all (one options dialog) and Open with; with
 * several files, Import and Open with ask which.
 */
public final class NotificationHelper {

	private NotificationHelper() {
	}

	public static void showFiles(int kind, final ExplorerPage explorer, final FileCollection files) {
		final LandmarkFileActions actions = files.getActions();
		final StyleProvider style = StyleProvider.get();
		final LinearLayout row = style.createLinearLayout(explorer.getContext(), LinearLayout.VERTICAL);
		row.setId(kind);
		final StringBuilder names = new StringBuilder();
		for (Object entry : files) {
			// Names are joined with ", ", so a.gpx and b.kml give "a.gpx, b.kml"; each entry is
			// cast to LandmarkEntry.
			names.append(names.length() > 0 ? ", " : "").append(((LandmarkEntry) entry).getName());
		}
		row.addView(style.createTextView(explorer.getContext(), StyleIds.atk_framework_dialog_complex_description,
				Resources.getString(ResourceIds.core_button_import) + StringUtils.VALUE_SEPARATOR + names));
		final LinearLayout buttons = style.createLinearLayout(explorer.getContext(), LinearLayout.HORIZONTAL);
		final Button importOne = style.createButtonView(explorer.getContext(), Resources.getText(ResourceIds.core_button_import));
		importOne.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pick(explorer, files, new Consumer<LandmarkEntry>() {
					@Override
					public void accept(LandmarkEntry entry) {
						// false imports without the options dialog; the long press passes true to
						// ask for options.
						actions.importSingleLandmarkFile(explorer, entry, false);
					}
				});
			}
		});
		importOne.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				pick(explorer, files, new Consumer<LandmarkEntry>() {
					@Override
					public void accept(LandmarkEntry entry) {
						actions.importSingleLandmarkFile(explorer, entry, true);
					}
				});
				// True consumes the long press, so the plain click does not follow it.
				return true;
			}
		});
		buttons.addView(importOne);
		final Button importAll = style.createButtonView(explorer.getContext(), Resources.getAllLabel(ResourceIds.core_button_import));
		importAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Bypasses pick: every file goes to one import.
				actions.importMultipleLandmarkFiles(explorer, files);
			}
		});
		buttons.addView(importAll);
		final Button open = style.createButtonView(explorer.getContext(), Resources.getText(ResourceIds.core_button_open_with));
		open.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pick(explorer, files, new Consumer<LandmarkEntry>() {
					@Override
					public void accept(LandmarkEntry entry) {
						actions.openFileWith(explorer, entry);
					}
				});
			}
		});
		buttons.addView(open);
		row.addView(buttons);
		explorer.addContent(new ViewBlock(row));
	}

	/** The action on the one file, or on the file that the user picks. */
	private static void pick(ExplorerPage explorer, FileCollection files, final Consumer<LandmarkEntry> action) {
		// With exactly one file no menu is shown; with none, the loop adds no items and the menu
		// is empty.
		if (files.size() == 1) {
			action.accept((LandmarkEntry) files.get(0));
			return;
		}
		final BaseMenuView menu = new BaseMenuView(explorer.getContext());
		for (final Object entry : files) {
			menu.addItem(0, ((LandmarkEntry) entry).getName(), 0, new ClickListener() {
				@Override
				public void onClick_UIT(Object source, int which) {
					// Each item captures its own entry, so the tap runs the action on that file.
					action.accept((LandmarkEntry) entry);
				}
			});
		}
		menu.show(Resources.getText(ResourceIds.core_button_import));
	}
}
