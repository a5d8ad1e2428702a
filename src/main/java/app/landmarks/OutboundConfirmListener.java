package app.landmarks;

import android.content.DialogInterface;

/**
 * Internal listener for outbound confirmation dialog.
 */
class OutboundConfirmListener extends DialogClickListener {
    /** Parent controller */
    final OpacityController owner;

    /** Callback for result */
    private final OpacityResultCallback callback;

    /** Layer information */
    private final LayerInfo layer;

    /** Task that must complete first */
    private final BackgroundTask action;

    /**
     * Creates an outbound confirmation listener.
     */
    OutboundConfirmListener(OpacityController owner,
                            Object targetSource,
                            OpacityResultCallback callback,
                            LayerInfo layer,
                            BackgroundTask action) {
        super(targetSource);
        this.owner = owner;
        this.callback = callback;
        this.layer = layer;
        this.action = action;
    }

    @Override
    public void handleClick(
            DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Continue with outbound action
            callback.onResult(
                    owner.opacityActionFor(layer.getPoint(), action));
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            // Continue with local action
            callback.onResult(action);
        }
        // Cancel: no action
    }
}
