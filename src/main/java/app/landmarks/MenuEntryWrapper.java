/*
 * Presents a MenuItem2 as a MenuEntry2. Id, weight and view reads and writes go straight to the
 * wrapped item, while the extra attributes are kept in this wrapper.
 */
package app.landmarks;

import android.view.View;

public class MenuEntryWrapper implements MenuEntry2 {

    public MenuEntryWrapper(MenuItem2 item) {
        // Each entry built without extras gets its own new Attributes object.
        this(item, new Attributes());
    }

    public MenuEntryWrapper(MenuItem2 item, Attributes extras) {
        this.item = item;
        this.extras = extras;
    }

    @Override
    public int getId() {
        return item.getItemId();
    }

    @Override
    public MenuEntry2 setId(int id) {
        item.setWeight(id);
        return this;
    }

    @Override
    public int getWeight() {
        return item.getWeight();
    }

    @Override
    public MenuItem2 getItem() {
        return item;
    }

    @Override
    public View getView() {
        return item.getCustomView();
    }

    @Override
    public void setView(View view) {
        item.setCustomView(view);
    }

    @Override
    public Attributes getExtras() {
        return extras;
    }

    private final MenuItem2 item;
    private final Attributes extras;
}
