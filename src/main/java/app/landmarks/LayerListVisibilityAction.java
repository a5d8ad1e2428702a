package app.landmarks;

import java.util.ArrayList;

/**
 * Internal task for multiple layer visibility changes.
 */
class LayerListVisibilityAction extends BackgroundTask {
    /** Parent controller */
    final OpacityController owner;

    /** Task that must complete first */
    private final BackgroundTask previous;

    /** List of layers being changed */
    private final ArrayList layers;

    /** Layer flags */
    private final int flags;

    /**
     * Creates a layer list visibility action.
     */
    LayerListVisibilityAction(OpacityController owner,
                              Object targetSource,
                              BackgroundTask previous,
                              ArrayList layers,
                              int flags) {
        super(targetSource);
        this.owner = owner;
        this.previous = previous;
        this.layers = layers;
        this.flags = flags;
    }

    @Override
    protected void execute() {
        TaskRunner.execute(previous);

        // Only for a single layer
        if (layers.size() == 1) {
            MapLayer layer = (MapLayer) layers.get(0);
            owner.applyLayerOpacity(layer, flags);
        }
    }
}
