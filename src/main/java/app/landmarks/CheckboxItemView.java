/*
 * Shows one checkable menu item as a labeled checkbox row and keeps the row in step with the item.
 * The constructor sets the first enabled or disabled look. refresh copies the item's checked and
 * visible state onto the checkbox and picks a label style. A click on the row is handed to the
 * item along with the menu and its controlling button.
 */
package app.landmarks;

import android.view.View;

public class CheckboxItemView extends LabeledCheckBox implements View.OnClickListener, Refreshable {

    private final CheckableMenuItem checkItem;
    private final ActionMenu menuSettings;

    public CheckboxItemView(ActionMenu menuSettings, MenuButton controller, CheckableMenuItem checkItem) {

        super(menuSettings.getContext(),
            checkItem.getTitle(),
            StyleIds.mb_mods_map_submenu_checkbox,
            StyleIds.mb_mods_map_submenu_checkbox_disabled);

        this.menuSettings = menuSettings;
        this.controller = controller;
        this.checkItem = checkItem;
        setOnClickListener(this);
        // This runs after all three fields are set, because it reads checkItem to choose between
        // the enabled and disabled look.
        applyEnabledState();
    }

    @Override
    public void refresh() {
        if (checkBox.isChecked() != checkItem.isChecked()) {
            checkBox.setChecked(checkItem.isChecked());
        }
        // The row is restyled only when its enabled state no longer matches the item's visibility,
        // so most refreshes skip the padding and background calls.
        if (checkBox.isEnabled() != checkItem.isVisible())
            applyEnabledState();

        if (checkBox.isEnabled()) {
            if (checkBox.isChecked() && checkItem.isCheckable()) {
                // A checked item that is also checkable gets the should-be-off label style, and
                // every other enabled row goes back to the normal style.
                StyleProvider.get().setTextStyle(label, StyleIds.mb_mods_map_submenu_checkbox_shouldbeoff);
            } else {
                StyleProvider.get().setTextStyle(label, enabledStyle);
            }
        }
    }

    private void applyEnabledState() {
        if (checkItem.isVisible()) {
            checkBox.setEnabled(true);
            StyleProvider.get().setTextStyle(label, enabledStyle);
            StyleProvider.get().setSelectablePadding(this, 8, 8, 2, 8);
        } else {
            checkBox.setEnabled(false);
            StyleProvider.get().setTextStyle(label, disabledStyle);
            StyleProvider.get().clearSelectableBackground(this);
            StyleProvider.get().setPadding(this, 8, 8, 2, 8);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            checkItem.onItemClick(menuSettings, controller);
        } catch (Throwable e) {
            Log.error(this, e, "onClick");
        }
    }

    private final MenuButton controller;
}
