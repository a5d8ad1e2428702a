package app.landmarks;

/**
 * An entry that an explorer shows: its title, subtitle and description.
 */
public interface Entry {
    CharSequence getTitle();

    CharSequence getSubtitle();

    CharSequence getDescription();

    /** Whether it stands for a recording device, whose facts getInfo gives ("hardware": its name). */
    default boolean isDevice() {
        return false;
    }

    default java.util.Properties getInfo() {
        return null;
    }
}
