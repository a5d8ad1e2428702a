/*
 * Builds a map configuration from a small XML file. XmlReader walks the file and calls setValue
 * for each element without children, and setValue keeps the name, url, minZoom and maxZoom texts
 * in fields. read then names the config and, unless only the header is wanted, feeds a level range
 * and the server into a TileSourceHandler to make one tile layer. The fields are cleared at the
 * start of each read, so one instance can be read again, but two reads must not overlap.
 */
package app.landmarks;

import java.io.File;
import java.io.IOException;

/**
 * Reads a Mobac custom map XML file: its name, zoom range and tile URL make one tile layer, with
 * levels from minZoom to maxZoom (0 and 18 when not given).
 */
public class XmlConfigSource implements ConfigSource, XmlHandler {

    private final File file;
    private String name;
    private String url;
    private String minZoom;
    private String maxZoom;

    public XmlConfigSource(File file) {
        this.file = file;
    }

    @Override
    public MapConfig loadSimple() throws ConfigException, IOException {
        final MapConfig config = new MapConfig(file);
        // Passes headerOnly as false, so this path builds the tile layer.
        read(config, false);
        return config;
    }

    @Override
    public MapConfig loadWithComposites() throws ConfigException, IOException {
        final MapConfig config = new MapConfig(file);
        // Passes headerOnly as true, so the config gets only its name and no layer.
        read(config, true);
        return config;
    }

    @Override
    public void reload(MapConfig config) throws ConfigException, IOException {
        // Skips the read when the config reports itself loaded; otherwise it reads the file in
        // full, with the layer.
        if (!config.isLoaded()) read(config, false);
    }

    /** With headerOnly, only the name is taken and no layer is built. */
    private void read(MapConfig config, boolean headerOnly) throws ConfigException, IOException {
        config.reset();
        config.setLoading(false);
        // Clears values left by an earlier read, so a file without, say, maxZoom never inherits
        // the last file's value.
        name = url = minZoom = maxZoom = null;
        // The final true closes the stream after parsing, also when parsing fails.
        new XmlReader(this).parse(FileUtils.openStream(file), "UTF-8", true);
        // Without a name element the file's name is used; for example, topo.xml with no name gives
        // topo.xml.
        config.setName(name != null ? name : file.getName());
        if (headerOnly) return;
        if (url != null) {
            final TileLayer layer = new TileLayer(config, config.getName());
            final TileSourceHandler levels = new TileSourceHandler(layer, new TokenProviderWrapper());
            // Missing bounds default to 0 and 18: minZoom 5 with no maxZoom gives the range 5-18.
            levels.setLevels((minZoom != null ? minZoom : "0") + "-" + (maxZoom != null ? maxZoom : "18"));
            levels.setValue("server", url);
            levels.endElement("level");
            // A layer that ends up with no levels is not added.
            if (layer.getLevelCount() > 0) config.addLayer(layer);
        }
        // Reached only on a full read; a header-only read returns with loading left false.
        config.setLoading(true);
    }

    @Override
    public void startElement(String name, XmlAttributes attributes) {
    }

    @Override
    public void setValue(String element, String value) {
        // Only these four elements are kept, whatever element encloses them.
        if (element.equals("name")) name = value;
        else if (element.equals("url")) url = value;
        else if (element.equals("minZoom")) minZoom = value;
        else if (element.equals("maxZoom")) maxZoom = value;
    }

    @Override
    public void endElement(String name) {
    }
}
