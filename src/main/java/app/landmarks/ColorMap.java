/*
 * Contract for mapping a value, within a settable range, to a packed color int.
 */
package app.landmarks;

public interface ColorMap {

    int getCode();

    void setRange(double min, double max);

    int colorAt(double value);
}
