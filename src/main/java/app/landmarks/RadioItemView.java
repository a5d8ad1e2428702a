/*
 * Radio-button row: bindRow and bindItem both go through bindRadio, which fills the row from the
 * base class and then shows the radio mark for the item's checked state.
 */
package app.landmarks;

import android.content.Context;

public class RadioItemView extends BaseRadioView {

    @Override
    public MenuRow bindItem(MenuItem item) {
	return bindRadio(item);
    }

    @Override
    public BaseRadioView bindRow(MenuItem item) {
	return bindRadio(item);
    }

    public RadioItemView(Context context) {
	super(context);

	// Starts as unchecked until an item is bound.
	radioIcon.setImageResource(DrawableIds.atk_toolkit_widget_radio_off_24);
    }

    @Override
    protected void layout() {
	// add and layout views
	StyleProvider.get().addView(this, radioIcon, StyleProvider.get().layoutParams(40, 24));
	StyleProvider.get().addView(this, labelView, LayoutConstants.FILL);
    }

    public RadioItemView bindRadio(MenuItem item) {
	super.bindRow(item);
	setChecked(item.isChecked());
	return this;
    }

    protected void setChecked(boolean checked) {
	radioIcon.setVisibility(VISIBLE);
	// Both branches reset the image so a reused row drops the previous item's mark.
	if (checked) {
	    radioIcon.setImageResource(DrawableIds.atk_toolkit_widget_radio_on_24);
	} else {
	    radioIcon.setImageResource(DrawableIds.atk_toolkit_widget_radio_off_24);
	}
    }
}
