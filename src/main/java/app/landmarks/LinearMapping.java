package app.landmarks;

/**
 * The straight line through (inMin, outMin) and (inMax, outMax). Values outside inMin..inMax are
 * carried on along the line, not held at its ends.
 */
public class LinearMapping implements Mapping {

    private final double inMin;
    private final double outMin;
    private final double factor;

    public LinearMapping(double inMin, double inMax, double outMin, double outMax) {
        this.inMin = inMin;
        this.outMin = outMin;
        this.factor = (outMax - outMin) / (inMax - inMin);
    }

    @Override
    public double apply(double value) {
        return outMin + (value - inMin) * factor;
    }
}
