package app.landmarks;

import android.content.Context;
import android.widget.EditText;

/**
 * A choice of a public waypoint's category icon, by its category code. With allowNone the choice
 * may be left empty (no icon); else an empty or unknown code keeps the icon set last.
 */
public class IconPicker extends TextRow {

	private final boolean allowNone;
	private CategoryClass icon = null;

	public IconPicker(Context context, boolean custom, boolean categories, boolean allowNone, boolean colors, boolean sizes) {
		super(context, Resources.getText(ResourceIds.atk_metadata_icon), null);
		this.allowNone = allowNone;
		StyleProvider.get().setNumeric(getEditText());
	}

	public void setIcon_UIT(CategoryClass icon) {
		this.icon = icon;
		getEditText().setText(icon != null ? Integer.toString(icon.getId()) : null);
	}

	public CategoryClass getSelectedIconOpt() {
		final EditText field = getEditText();
		final CategoryClass chosen = IconFactory.parse(StyleProvider.get().getText(field));
		return chosen != null || allowNone ? chosen : icon;
	}
}
