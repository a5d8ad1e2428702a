package app.landmarks;

/**
 * Gradians, 400 to the circle, under the symbol grad.
 */
public abstract class AbstractGradiansBearingAltFormat extends BearingFormat {

    @Override
    public String getValueUnit() {
        return "grad";
    }
}
