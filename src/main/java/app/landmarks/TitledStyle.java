package app.landmarks;

/**
 * A cell whose title can be set (null: none shown).
 */
public interface TitledStyle {

	void setTitle_UIT(CharSequence title);
}
