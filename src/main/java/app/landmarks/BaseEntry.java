package app.landmarks;

/**
 * An entry with a title only: no subtitle, and the title as its description. It is a place an
 * explorer page may show.
 */
public abstract class BaseEntry extends Place implements Entry {

    @Override
    public CharSequence getSubtitle() {
        return null;
    }

    @Override
    public CharSequence getDescription() {
        return getTitle();
    }
}
