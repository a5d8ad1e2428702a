/*
 * Thrown with no message to end parsing at the first source when only header values are wanted.
 */
package app.landmarks;

public class SkipSourceException extends SourceException {

    public SkipSourceException() {
        super(null);}}
