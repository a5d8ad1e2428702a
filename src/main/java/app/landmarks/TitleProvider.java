package app.landmarks;

/**
 * A page that names itself (its header's text).
 */
public interface TitleProvider {

	CharSequence getTitleText();
}
