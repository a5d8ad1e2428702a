package app.landmarks;

/**
 * Internal listener for reset color action.
 */
class ResetColorListener implements ClickListener {
    /** Parent dialog */
    final ColorEditDialog dialog;

    /**
     * Creates a reset color listener.
     */
    ResetColorListener(ColorEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick_UIT(Object source, int textRef) {
        dialog.discardChanges();
    }
}
