package app.landmarks;

/**
 * A mapping of one value onto another, as the colour maps scale a value into a colour channel.
 */
public interface Mapping {

    double apply(double value);
}
