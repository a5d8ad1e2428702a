package app.landmarks;

/**
 * Internal task to reset opacity for a location.
 */
class ResetOpacityAction extends BackgroundTask {
    /** Parent controller */
    final OpacityController owner;

    /** Task that must complete first */
    private final BackgroundTask previous;

    /** Location to reset opacity for */
    private final GeoPoint layer;

    /**
     * Creates a reset opacity action.
     */
    ResetOpacityAction(OpacityController owner, Object targetSource,
                       BackgroundTask previous, GeoPoint layer) {
        super(targetSource);
        this.owner = owner;
        this.previous = previous;
        this.layer = layer;
    }

    @Override
    protected void execute() {
        TaskRunner.execute(previous);

        if (layer != null) {
            owner.map.resetOpacity(layer, MapController.DEFAULT_OPACITY);
        }
    }
}
