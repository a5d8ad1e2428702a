/*
 * Immutable holder for one drawable resource id used as a folder icon.
 */
package app.landmarks;

public class FolderIcon
    { 
    public final int iconResId;
    
    public FolderIcon(int iconResId)
        {
        this.iconResId = iconResId;
        }
    }
