package app.landmarks;

/**
 * The views of a layout that a LayoutBuilder fills.
 */
public interface LayoutHolder {
}
