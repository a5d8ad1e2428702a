package app.landmarks;

/**
 * A view that shows one item of a list menu.
 */
public interface MenuRow {
    MenuRow bindItem(MenuItem item);

    default MenuRow bindRow(MenuItem item) {
        return bindItem(item);
    }
}
