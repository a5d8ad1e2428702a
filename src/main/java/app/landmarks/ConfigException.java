package app.landmarks;

/**
 * Thrown when a configuration or document cannot be read: a bad map source file, a value that does
 * not parse, or malformed XML.
 */
public class ConfigException extends Exception {

    public ConfigException(String message) {
        super(message);
    }
}
