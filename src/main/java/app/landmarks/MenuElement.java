package app.landmarks;

/**
 * An element of a sorted menu list: lighter weights come first. Menu items give their weight,
 * filters their order (the same place under the filters' name); each element gives one of them.
 */
public interface MenuElement {
    default int getWeight() {
        return getOrder();
    }

    default int getOrder() {
        return getWeight();
    }
}
