package app.landmarks;

/**
 * An option that OptionBase sets, with or without a value.
 */
public interface Option {
}
