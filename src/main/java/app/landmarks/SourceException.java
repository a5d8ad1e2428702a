package app.landmarks;

/**
 * Thrown while a map source file is read, to reject the file or to stop reading it.
 */
public class SourceException extends ConfigException {

    public SourceException(String message) {
        super(message);
    }
}
