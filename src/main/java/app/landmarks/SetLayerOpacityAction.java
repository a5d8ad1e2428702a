package app.landmarks;

/**
 * Internal task to set layer opacity.
 */
class SetLayerOpacityAction extends BackgroundTask {
    /** Parent controller */
    final OpacityController owner;

    /** Task that must complete first */
    private final BackgroundTask previous;

    /** Opacity scale to apply */
    private final double opacity;

    /**
     * Creates a set layer opacity action.
     */
    SetLayerOpacityAction(OpacityController owner,
                          Object targetSource,
                          BackgroundTask previous,
                          double opacity) {
        super(targetSource);
        this.owner = owner;
        this.previous = previous;
        this.opacity = opacity;
    }

    @Override
    protected void execute() {
        TaskRunner.execute(previous);

        if (opacity > 0) {
            owner.map.setOpacity(opacity);
        }
    }
}
