/*
 * Adds a checked state to an icon menu item, with a toggle action that flips the state, reports
 * the change and closes the submenu.
 */
package app.landmarks;

public class ToggleMenuItem extends IconMenuItem2 {

    public ToggleMenuItem(int id, int titleId) {
        super(id, titleId);
    }

    public void updateState(boolean visible, boolean checked) {
        setVisible(visible);
        setChecked(checked);
    }

    public boolean isChecked() {
        return this.checked;
    }
    public ToggleMenuItem setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }
    private boolean checked = false;

    public void toggle(MenuButton controller) {

        // The state flips before anyone is notified, so the listener or onItemBound already sees
        // the new value.
        checked = !checked;

        final ClickListener clickListener = getClickListener();
        if (clickListener != null)
            clickListener.onClick_UIT(this, itemId);
        else
            controller.onItemBound(this);

        controller.getMenu().closeSubmenuOf(controller);
    }

}
