package app.landmarks;

/**
 * Internal listener for color invert menu item.
 */
class InvertColorListener implements MenuEvent {
    /** Parent dialog */
    final ColorEditDialog dialog;

    /**
     * Creates an invert color listener.
     */
    InvertColorListener(ColorEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected_UIT(
            BaseMenuView menu, MenuItem item, int textRef) {
        if (textRef == ResourceIds.maps_edit_color_inverted) {
            // Toggle invert flag
            if (dialog.colorFilter.setInverted(!dialog.colorFilter.isInverted())) {
                dialog.layer.setColorFilter(dialog.colorFilter);
            }

            // Update layer display
            dialog.mapService.updateLayer(dialog.layer);
            dialog.mapService.refresh();
        }
    }
}
