package app.landmarks;

/**
 * An entry that an explorer shows: its title, subtitle and description.
 */
public interface Entry {
    CharSequence getTitle();

    CharSequence getSubtitle();

    CharSequence getDescription();
}
