package app.landmarks;

/**
 * Reads a location typed in the format of its coordinate system. The listener methods do nothing
 * here; a parser overrides those of the tokens it reads.
 */
public abstract class AbstractLocationParser implements CharTokenListener {

	protected final CoordinateSystem coordSystem;

	protected AbstractLocationParser(CoordinateSystem coordSystem) {
		this.coordSystem = coordSystem;
	}

	/** A ParseResult for the text, or null when it is no location of this format. */
	public abstract Object parse(GeocodeQuery query, String locString) throws Exception;

	/** A letter of the Latin alphabet, in either case. */
	protected boolean isValidLetter(char letter) {
		final char c = Character.toUpperCase(letter);
		return c >= 'A' && c <= 'Z';
	}

	@Override
	public void reset() {
	}

	@Override
	public void end() {
	}

	@Override
	public void addLetter(char letter) {
	}

	@Override
	public void addDigits(long value, int numOfDigits) {
	}

	@Override
	public void addNumber(double value) {
	}
}
