package app.landmarks;

/**
 * Internal task for layer visibility changes.
 */
class LayerVisibilityAction extends BackgroundTask {
    /** Parent controller */
    final OpacityController owner;

    /** Task that must complete first */
    private final BackgroundTask previous;

    /** Layer being changed */
    private final MapLayer layer;

    /** Layer flags */
    private final int flags;

    /**
     * Creates a layer visibility action.
     */
    LayerVisibilityAction(OpacityController owner,
                          Object targetSource,
                          BackgroundTask previous,
                          MapLayer layer,
                          int flags) {
        super(targetSource);
        this.owner = owner;
        this.previous = previous;
        this.layer = layer;
        this.flags = flags;
    }

    @Override
    protected void execute() {
        TaskRunner.execute(previous);

        owner.applyLayerOpacity(layer, flags);
    }
}
