package app.landmarks;

import java.util.ArrayList;

/**
 * A source made of other tile sources of the same file, drawn together.
 */
public class CompositeLayer extends ConfigNode {

    private final ArrayList<TileLayer> layers = new ArrayList<>();

    public CompositeLayer(MapConfig config, String id) {
        super(config, id);
    }

    public void addLayer(TileLayer layer) {
        layers.add(layer);
    }

    public boolean isEmpty() {
        return layers.isEmpty();
    }

    public ArrayList<TileLayer> getLayers() {
        return layers;
    }
}
