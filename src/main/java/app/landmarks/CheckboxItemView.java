package app.landmarks;

import android.view.View;

/**
 * Checkbox row whose enabled state mirrors the item's visibility.
 */
public class CheckboxItemView extends LabeledCheckBox implements View.OnClickListener, Refreshable {

    private final CheckableMenuItem checkItem;
    private final ActionMenu menuSettings;

    public CheckboxItemView(ActionMenu menuSettings, MenuButton controller, CheckableMenuItem checkItem) {

        super(menuSettings.getContext(),
            checkItem.getTitle(),
            MapMenuResources.mb_mods_map_submenu_checkbox,
            MapMenuResources.mb_mods_map_submenu_checkbox_disabled);

        this.menuSettings = menuSettings;
        this.controller = controller;
        this.checkItem = checkItem;
        setOnClickListener(this);
        applyEnabledState();
    }

    @Override
    public void refresh() {
        // Compared first so the box is touched only when the item state differs.
        if (checkBox.getChecked() != checkItem.isChecked()) {
            checkBox.setChecked(checkItem.isChecked());
        }
        // A hidden item stays in the list but is disabled and loses its selectable background.
        if (checkBox.isEnabled() != checkItem.isVisible())
            applyEnabledState();

        if (checkBox.isEnabled()) {
            // Checked and checkable gets the shouldbeoff style. This is the same test that sets
            // hasToggleAction in MenuPopupView.
            if (checkBox.getChecked() && checkItem.isCheckable()) {
                StyleProvider.views().setTextStyle(label, MapMenuResources.mb_mods_map_submenu_checkbox_shouldbeoff);
            } else {
                StyleProvider.views().setTextStyle(label, enabledStyle);
            }
        }
    }

    /**
     * Resets the label to enabledStyle, so refresh must re-apply shouldbeoff afterwards.
     */
    private void applyEnabledState() {
        if (checkItem.isVisible()) {
            checkBox.setEnabled(true);
            StyleProvider.views().setTextStyle(label, enabledStyle);
            StyleProvider.views().setSelectablePadding(this, 8, 8, 2, 8);
        } else {
            checkBox.setEnabled(false);
            StyleProvider.views().setTextStyle(label, disabledStyle);
            StyleProvider.views().clearSelectableBackground(this);
            StyleProvider.views().setPadding(this, 8, 8, 2, 8);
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
