package app.landmarks;

/**
 * The common base of the list menus' items.
 */
public abstract class BaseMenuItem {
}
