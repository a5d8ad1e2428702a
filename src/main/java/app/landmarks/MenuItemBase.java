package app.landmarks;

/**
 * A row of a list menu, placed by its order.
 */
public interface MenuItemBase {
    int getOrder();
}
