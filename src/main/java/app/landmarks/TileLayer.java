package app.landmarks;

import java.util.ArrayList;

/**
 * A source of tiles, one TileLayerBuilder per zoom level in the order the file gives them.
 */
public class TileLayer extends ConfigNode {

    private final ArrayList<TileLayerBuilder> levels = new ArrayList<>();

    public TileLayer(MapConfig config, String id) {
        super(config, id);
    }

    public void addLevel(TileLayerBuilder level) {
        levels.add(level);
    }

    public int getLevelCount() {
        return levels.size();
    }

    public TileLayerBuilder getLevel(int index) {
        return levels.get(index);
    }
}
