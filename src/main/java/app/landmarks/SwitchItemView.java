/*
 * Extends the icon-and-title row with a divider and a toggle switch for a ToggleMenuItem. refresh
 * copies the item's state onto the switch, and changes to the switch turn into item toggles.
 */
package app.landmarks;

import android.widget.CompoundButton;

public class SwitchItemView extends MenuItemView2
                            implements CompoundButton.OnCheckedChangeListener {

    public SwitchItemView(ActionMenu menu, MenuButton controller, ToggleMenuItem item) {
        super(menu, controller, item);

        this.item = item;
        this.toggleSwitch = StyleProvider.get().createToggleSwitch(getContext());
        toggleSwitch.setOnCheckedChangeListener(this);
        StyleProvider.get().setPadding(this, 8, 0, 0, 0);
        StyleProvider.get().addView(this, StyleProvider.get().setPadding(
                StyleProvider.get().createDivider(getContext(),new ContentStyle()), 1, 12, 1, 12),
                LayoutConstants.PARAMS_FILL_HEIGHT);
        StyleProvider.get().addView(this,
                StyleProvider.get().setPadding(toggleSwitch, 16, 13, 16, 13),
                LayoutConstants.PARAMS_WRAP);
    }

    @Override
    public void refresh() {
        super.refresh();

        // Both properties are rewritten together whenever either one differs; the enabled state
        // follows the item's visibility.
        if(toggleSwitch.isEnabled() != item.isVisible() || toggleSwitch.isChecked() != item.isChecked()) {
            toggleSwitch.setEnabled(item.isVisible());
            toggleSwitch.setChecked(item.isChecked());
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            // Only a change that disagrees with the item toggles it, so setting the switch from
            // the item in refresh cannot flip the item back.
            if (item.isChecked() != isChecked)
                item.toggle(controller);
        } catch (Throwable e) {
            Log.error(this, e, "onCheckedChanged");
        }
    }

    private final ToggleMenuItem item;
    private final ToggleSwitch toggleSwitch;
}
