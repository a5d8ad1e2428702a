/*
 * Task handed to the delete confirmation dialog by FolderListAdapter.deleteItem; when it executes,
 * it deletes the folder through the adapter's FolderActions within that adapter's explorer.
 */
package app.landmarks;

class DeleteCallback extends BackgroundTask
    {
    final         FolderListAdapter owner;
    private final StorageFolder             f;

    DeleteCallback(FolderListAdapter owner, Object ui,StorageFolder folder)
        {
        super(ui);
        this.owner = owner;
        this.f = folder;
        }

    @Override
    public void execute()
        {
        owner.clipboard.deleteFolder(owner.explorer,f);
        }
    }
