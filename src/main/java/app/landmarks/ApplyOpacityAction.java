package app.landmarks;

/**
 * Internal task to apply opacity at current location.
 */
class ApplyOpacityAction extends BackgroundTask {
    /** Parent controller */
    final OpacityController owner;

    /** Task that must complete first */
    private final BackgroundTask previous;

    /** Opacity scale to apply */
    private final double opacity;

    /**
     * Creates an apply opacity action.
     */
    ApplyOpacityAction(OpacityController owner, Object targetSource,
                       BackgroundTask previous, double opacity) {
        super(targetSource);
        this.owner = owner;
        this.previous = previous;
        this.opacity = opacity;
    }

    @Override
    protected void execute() {
        TaskRunner.execute(previous);

        if (MathUtil.isFinite(opacity)) {
            owner.map.setOpacityAt(owner.map.getLocation(), opacity, owner.map.getZoom());
        }
    }
}
