/*
 * Dialog listener for the rename input. On the positive button it renames the folder to the
 * dialog's current text through the adapter's FolderActions; any other button does nothing.
 */
package app.landmarks;

import android.content.DialogInterface;

class RenameDialogListener implements ClickListener
    {
    final         FolderListAdapter owner;
    private final StorageFolder             f;

    RenameDialogListener(FolderListAdapter owner, StorageFolder folder)
        {
        this.owner = owner;
        this.f = folder;
        }

    @Override
    public void onClick_UIT(Object dlg, int btn)
        {
        if(btn==DialogInterface.BUTTON_POSITIVE)
            {
            InputDialog id = (InputDialog)dlg;
            owner.clipboard.renameFolder(owner.explorer,f,id.getText());
            }
        }
    }
