/*
 * Base for color maps that stores the fixed integer code reported by getCode.
 */
package app.landmarks;

public abstract class AbstractColorMap implements ColorMap {

    protected final int code;

    public AbstractColorMap(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
