package app.landmarks;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

/**
 * Chooses the folder the app keeps its data in, among its folders on each storage device. The
 * listener is told the choice with this chooser and id -1; getSelectedPath then gives it.
 */
public class StorageChooser {

    private final Context context;
    private final String currentPath;
    private final ClickListener listener;
    private String selectedPath = null;

    public StorageChooser(Context context, String currentPath, ClickListener listener) {
        this.context = context;
        this.currentPath = currentPath;
        this.listener = listener;
    }

    public String getSelectedPath() {
        return selectedPath;
    }

    /** Lists the app's folders on the shared storage devices, then its internal one, the current one checked. */
    public void open() {
        final ArrayList<File> folders = new ArrayList<>();
        for (File dir : context.getExternalFilesDirs(null)) {
            if (dir != null) folders.add(dir);
        }
        folders.add(context.getFilesDir());
        final BaseMenuView menu = new BaseMenuView(context);
        menu.enableCheckMarks();
        for (int i = 0; i < folders.size(); i++) {
            final String path = folders.get(i).getAbsolutePath();
            menu.addItem(i, path, 0, new ClickListener() {
                @Override
                public void onClick_UIT(Object source, int id) {
                    selectedPath = path;
                    listener.onClick_UIT(StorageChooser.this, -1);
                }
            }).setChecked(path.equals(currentPath));
        }
        menu.show(Resources.getText(ResourceIds.settings_technical_path_title));
    }
}
