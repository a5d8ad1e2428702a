package app.landmarks;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Checks the entry choice of a DataDialog after each change: valid while an entry is selected.
 * Subclasses add their notices to the dialog's layout.
 */
public class DialogFieldValidator {

    private final HostContext activity;
    private final DataDialog dialog;
    private final ItemSection field;

    public DialogFieldValidator(HostContext activity, DataDialog dialog, ItemSection field) {
        this.activity = activity;
        this.dialog = dialog;
        this.field = field;
    }

    public boolean validate() {
        for (BackupEntry e : field.getEntries()) {
            if (e.isSelected()) {
                return true;
            }
        }
        return false;
    }

    public Context getContext() {
        return activity.getContext();
    }

    public LinearLayout getVerticalLayout() {
        return dialog.verticalLayout;
    }
}
