package app.landmarks;

/**
 * Thrown when a map source file is newer than the reader supports.
 */
public class VersionException extends SourceException {

    public VersionException(String path, int version, int maxVersion) {
        super("unsupported version " + version + " of '" + path + "' (at most " + maxVersion + ")");
    }
}
