package app.landmarks;

/**
 * Thrown when an expression cannot be parsed or computed: a syntax error, an unknown name, a wrong
 * argument or a value of the wrong kind.
 */
public class FunctionException extends ConfigException {

    public FunctionException(String message) {
        super(message);
    }
}
