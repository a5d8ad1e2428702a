/*
 * Describes a menu entry that gives access to its item, id, view and extras.
 */
package app.landmarks;

import android.view.View;

public interface MenuEntry2 extends MenuElement {
    int getId();
    MenuEntry2 setId(int value);
    void setView(View v);
    MenuItem2 getItem();
    View getView();
    Attributes getExtras();
}
