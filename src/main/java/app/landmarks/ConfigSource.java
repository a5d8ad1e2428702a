package app.landmarks;

import java.io.IOException;

/**
 * Reads a map file into a MapConfig.
 */
public interface ConfigSource {

    /** Reads the whole file: its settings and every source. */
    MapConfig loadSimple() throws ConfigException, IOException;

    /** Reads only the file's own settings, up to its first source. */
    MapConfig loadWithComposites() throws ConfigException, IOException;

    /** Reads the whole file into config unless it is loaded already. */
    void reload(MapConfig config) throws ConfigException, IOException;
}
