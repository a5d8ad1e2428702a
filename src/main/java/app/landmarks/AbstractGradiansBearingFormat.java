package app.landmarks;

/**
 * Gradians, 400 to the circle.
 */
public abstract class AbstractGradiansBearingFormat extends BearingFormat {

    @Override
    public String getValueUnit() {
        return "gon";
    }
}
