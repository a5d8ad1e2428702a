package app.landmarks;

/**
 * An item that names a resource, such as the trailing icon of a menu row.
 */
public interface ResIdProvider {
    int getResId();
}
