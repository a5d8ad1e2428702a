package app.landmarks;

/**
 * Folder actions (rename, delete, copy, cut) against the explorer host. Failures go to
 * ErrorHandler first; a generic action-failed dialog appears only if it does not handle them.
 */
public class FolderActions {

	private final FolderListController explorer;
	private final ExplorerHost host;
	
	public FolderActions(final FolderListController explorer, final ExplorerHost host) {
		this.explorer = explorer;
		this.host = host;
	}

	/**
	 * Messages and the final refresh use the host argument. updateSelection uses the host given at
	 * construction.
	 */
	public void renameFolder(ExplorerHost host, StorageFolder folder, String newName) {
		
		updateSelection(folder);
		
		try {
			FileUtils.rename(folder, newName);
			
			Messages.show(host.getContext(), StringResourceIds.core_explorer_item_rename_success_s);
		
		} catch (Throwable error) {
			if (!ErrorHandler.handle(host.getContext(), error)) {
				DialogFactory.showError(host.getContext(), 
					ResourceText.format(StringResourceIds.core_toolkit_error_action_failed_s_1p, "folder-rename"), error);
			}
		}
		
		// Runs after both success and failure, so the listing shows the folder as it actually is
		// on disk.
		host.refresh();
	}

	public void deleteFolder(ExplorerHost host, StorageFolder folder) {
		
		updateSelection(folder);
		
		// The confirm callback performs the deletion under the progress runner, and the task
		// refreshes the host once the runner completes.
		FolderDeleteConfirm callback = new FolderDeleteConfirm(this, host, folder);
		FolderDeleteTask onComplete = new FolderDeleteTask(this, this, host);
		
		ProgressRunner dialog = new ProgressRunner(host.getContext(), ResourceText.get(StringResourceIds.core_button_delete), "PsyFolderDeleter");
		dialog.run(callback, onComplete);	
	}
	
	/**
	 * Called by FolderDeleteConfirm with the running progress dialog, which the deleter reports
	 * to.
	 */
	void performDelete(HostContext context, StorageFolder folder, ProgressRunner progress) {
		
		try {
			
			// The folder is removed from the action registry's dispatcher before its contents are
			// deleted.
			EventRegistry.remove(explorer.getActionRegistry().dispatcher, folder);
			
			FolderDeleter deleter = FolderDeleter.forFolder(folder);
			deleter.run(progress);

			Messages.show(context, StringResourceIds.core_explorer_item_delete_success_s);

		} catch (Throwable error) {
			if (!ErrorHandler.handle(context, error)) {
				DialogFactory.showError(context, 
					ResourceText.format(StringResourceIds.core_toolkit_error_action_failed_s_1p, "folder-delete"), error);
			}
		}
	}

	private void updateSelection(StorageFolder folder) {
		
		if (host.hasExplorer()) {
			host.getExplorer().getSelection().select(folder);
		}
	}

	/**
	 * Copy selects a full folder item, and cut selects a compact one. Both are built from the same
	 * name, icon and folder.
	 */
	public void copyFolder(StorageFolder folder) {
		
		host.getExplorer().getSelection().select(FolderItems.create(folder.getName(), 
			IconProvider.getIcon(DrawableIds.atk_toolkit_explorer_cell_folder_36), folder));
	}
	
	public void cutFolder(StorageFolder folder) {
		
		host.getExplorer().getSelection().select(FolderItems.createCompact(folder.getName(), 
			IconProvider.getIcon(DrawableIds.atk_toolkit_explorer_cell_folder_36), folder));
	}	
}
