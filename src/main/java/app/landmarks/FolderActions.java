/*
 * Carries out folder rename, delete, copy, cut and paste for a FolderListController's host. Rename
 * and delete first select the folder in the explorer. Delete runs in a ProgressRunner, where
 * FolderDeleteConfirm calls performDelete and FolderDeleteTask reloads the host afterwards. Copy
 * and cut put a folder item into the explorer selection, and paste builds an action that copies or
 * moves those folders into a target.
 */
package app.landmarks;

public class FolderActions {

	private final FolderListController explorer;
	private final ExplorerPage host;
	
	public FolderActions(final FolderListController explorer, final ExplorerPage host) {
		this.explorer = explorer;
		this.host = host;
	}

	/**
	 * Messages and reload use the host parameter, not the field. The host reloads whether the
	 * rename succeeded or failed.
	 */
	public void renameFolder(ExplorerPage host, StorageFolder folder, String newName) {
		
		updateSelection(folder);
		
		try {
			FileUtils.rename(folder, newName);
			
			Messages.show(host.getHost(), StringResourceIds.core_explorer_item_rename_success_s);
		
		} catch (Throwable error) {
			// Errors go to ErrorHandler first, and only unhandled ones open an error dialog naming
			// the action.
			if (!ErrorHandler.handle(host.getHost(), error)) {
				DialogFactory.showError(host.getHost(), 
					Resources.getText(StringResourceIds.core_toolkit_error_action_failed_s_1p, new Object[] { "folder-rename" }), error);
			}
		}
		
		host.reload();
	}

	public void deleteFolder(ExplorerPage host, StorageFolder folder) {
		
		updateSelection(folder);
		
		FolderDeleteConfirm callback = new FolderDeleteConfirm(this, host, folder);
		FolderDeleteTask onComplete = new FolderDeleteTask(this, this, host);
		
		ProgressRunner dialog = new ProgressRunner(host.getHost(), Resources.getString(StringResourceIds.core_button_delete), "PsyFolderDeleter");
		// The callback does the delete with progress reporting, and onComplete then reloads the
		// host.
		dialog.run(callback, onComplete);	
	}
	
	void performDelete(HostContext context, StorageFolder folder, ProgressRunner progress) {
		
		try {
			
			// The action registry's dispatcher tells its listeners that the folder goes, before its
			// contents are deleted.
			EventRegistry.fire(explorer.getActionRegistry().dispatcher, folder);
			
			FolderDeleter deleter = FolderDeleter.forFolder(folder);
			// The deleter reports its progress to the runner passed in.
			deleter.run(progress);

			Messages.show(context, StringResourceIds.core_explorer_item_delete_success_s);

		} catch (Throwable error) {
			if (!ErrorHandler.handle(context, error)) {
				DialogFactory.showError(context, 
					Resources.getText(StringResourceIds.core_toolkit_error_action_failed_s_1p, new Object[] { "folder-delete" }), error);
			}
		}
	}

	/**
	 * Without an explorer the selection is left alone.
	 */
	private void updateSelection(StorageFolder folder) {
		
		if (host.hasExplorer()) {
			host.getExplorer().getSelection().select(folder);
		}
	}

	public void copyFolder(StorageFolder folder) {
		
		// Assumes the host has an explorer. The full folder item is used here, while cutFolder
		// uses the compact item instead.
		host.getExplorer().getSelection().select(FolderItems.create(folder.getName(), 
			ResourceDrawables.getDrawable(DrawableIds.atk_toolkit_explorer_cell_folder_36), folder));
	}
	
	public void cutFolder(StorageFolder folder) {
		
		host.getExplorer().getSelection().select(FolderItems.createCompact(folder.getName(), 
			ResourceDrawables.getDrawable(DrawableIds.atk_toolkit_explorer_cell_folder_36), folder));
	}

	/**
	 * Paste into the target: each folder on the clipboard goes into it under a free name, moved
	 * when it was cut, else copied. Null (no paste) when the target is one of the folders or lies
	 * inside one.
	 */
	public BaseAction paste(final StorageFolder target, ActionContext clipboard) {
		// Example: target /a/b/c and clipboard folder /a/b. The target path starts with /a/b, so
		// null is returned, and no folder is pasted into itself or below itself.
		for (ActionEntry entry : clipboard.getEntries()) {
			if (target.getPath().startsWith(((StorageFolder) entry.getAs(StorageFolder.class)).getPath())) {
				return null;
			}
		}
		return new BaseAction() {
			@Override
			public void run(ActionContext source, ProgressRunner runner) {
				// One try covers the whole loop. A failure stops the remaining entries, and those
				// already pasted stay where they are.
				try {
					for (ActionEntry entry : source.getEntries()) {
						final StorageFolder folder = (StorageFolder) entry.getAs(StorageFolder.class);
						// makeUnique picks a free name in the target when the folder's name is
						// taken.
						final StorageFolder copy = new StorageFolder(FileUtils.makeUnique(new java.io.File(target, folder.getName())));
						// A move creates the destination, relocates the contents into it, then
						// deletes the source.
						if (entry.isLink()) {
							copy.mkdirs();
							new FolderRelocator(runner, Resources.getString(StringResourceIds.core_button_paste)).relocate(folder, copy);
							folder.delete();
						} else {
							copyTree(folder, copy);
						}
					}
				} catch (Throwable error) {
					if (!ErrorHandler.handle(host.getHost(), error)) {
						DialogFactory.showError(host.getHost(),
							Resources.getText(StringResourceIds.core_toolkit_error_action_failed_s_1p, new Object[] { "folder-paste" }), error);
					}
				}
			}
		};
	}

	/** Copies the folder with all it holds to copy. */
	private static void copyTree(java.io.File folder, java.io.File copy) throws java.io.IOException {
		// Each subfolder is copied by the same call. Each file is streamed into a file of the same
		// name under copy.
		copy.mkdirs();
		for (java.io.File file : folder.listFiles()) {
			if (file.isDirectory()) {
				copyTree(file, new java.io.File(copy, file.getName()));
			} else {
				try (java.io.InputStream in = FileUtils.openInputStream(file)) {
					FileUtils.copy(in, FileUtils.openOutputStream(new java.io.File(copy, file.getName())), true);
				}
			}
		}
	}
}
