package app.landmarks;

/**
 * An entry with a title only: no subtitle, and the title as its description.
 */
public abstract class BaseEntry implements Entry {

    @Override
    public CharSequence getSubtitle() {
        return null;
    }

    @Override
    public CharSequence getDescription() {
        return getTitle();
    }
}
