package app.landmarks;

/**
 * An element of a sorted menu list: lighter weights come first.
 */
public interface MenuElement {
    int getWeight();
}
