/*
 * Abstract option holder whose with-methods return an OptionBase and which exposes flags and size.
 */
package app.landmarks;

public abstract class OptionBase {
	public abstract OptionBase withOption(Option option);
	public abstract OptionBase withOptionValue(Option option, String value);
	public abstract int getFlags();
	public abstract int getSize();
}
