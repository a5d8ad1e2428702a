package app.landmarks;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * What a map file holds: its name and description, the names of its parameters, and its sources
 * by id, composites apart too. As the information of a layer displayed from it, its copyright,
 * flags and start point are those of its first source.
 */
public class MapConfig implements LayerInfo {

    private final File file;
    private String name;
    private String description;
    private int version;
    private int revision;
    private boolean loaded;
    private final ArrayList<String> params = new ArrayList<>();
    private final LinkedHashMap<String, ConfigNode> layers = new LinkedHashMap<>();
    private final ArrayList<CompositeLayer> composites = new ArrayList<>();

    public MapConfig(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    /** The folder of the map file. */
    public File getFolder() {
        return file.getAbsoluteFile().getParentFile();
    }

    /** The sources, tile sources and composites, in the file's order. */
    public ArrayList<ConfigNode> getSources() {
        final ArrayList<ConfigNode> sources = new ArrayList<>(layers.values());
        for (CompositeLayer composite : composites) {
            if (!sources.contains(composite)) sources.add(composite);
        }
        return sources;
    }

    /** The key of this map in MapFileCache: the file's absolute path. */
    public String getId() {
        return file.getAbsolutePath();
    }

    /** The tile cache lies beside the map file: an index, data (data1, data2… when split) and a preview. */
    public String getIndexPath() {
        return cachePath(".idx");
    }

    public String getDataPath() {
        return cachePath(".dat");
    }

    public String getPreviewPath() {
        return cachePath(".png");
    }

    /** The file's path with the extension replaced: maps/OSM.AQX gives maps/OSM.idx. */
    private String cachePath(String extension) {
        final String path = file.getAbsolutePath();
        final int dot = path.lastIndexOf('.');
        return (dot > path.lastIndexOf(File.separatorChar) ? path.substring(0, dot) : path) + extension;
    }

    public MapDescriptor getDescriptor() {
        return new MapDescriptor(this);
    }

    /** Forgets everything read, before the file is read again. */
    public void reset() {
        name = null;
        description = null;
        version = 0;
        revision = 0;
        params.clear();
        layers.clear();
        composites.clear();
    }

    /** Marks whether the whole file has been read. */
    public void setLoading(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The first source, null before one is read. */
    private ConfigNode first() {
        return layers.isEmpty() ? null : layers.values().iterator().next();
    }

    @Override
    public String getCopyright() {
        return first() != null ? first().getCopyright() : null;
    }

    /** An online map. */
    @Override
    public int getType() {
        return ResourceIds.maps_online_provider_title;
    }

    @Override
    public boolean isLayer() {
        return first() != null && first().isLayer();
    }

    @Override
    public boolean isOutline() {
        return first() != null && first().isOutline();
    }

    @Override
    public boolean isSameSource(LayerInfo source) {
        return source == this;
    }

    @Override
    public GeoPoint getPoint() {
        return first() != null ? first().getDefaultLocation() : null;
    }

    /** All but the built-in Google map, whose terms allow no prints of its tiles. */
    @Override
    public boolean isPrintable() {
        return OnlineMapTypes.getBuiltinId(getFile().getName()) != -3;
    }

    public void addParam(String name) {
        if (!params.contains(name)) params.add(name);
    }

    public void addLayer(ConfigNode layer) {
        layers.put(layer.getId(), layer);
    }

    /** The source with this id, or null. */
    public ConfigNode getLayer(String id) {
        return layers.get(id);
    }

    public void addComposite(CompositeLayer layer) {
        composites.add(layer);
    }
}
