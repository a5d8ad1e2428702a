package app.landmarks;

/**
 * Told which item of a list menu was chosen; id is the item's id.
 */
public interface MenuEvent {
    void onItemSelected_UIT(BaseMenuView menu, MenuItem item, int id);
}
