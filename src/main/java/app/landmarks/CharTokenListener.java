package app.landmarks;

/**
 * Told the parts of a location text by a Tokenizer: reset first, then each letter, digit run and
 * signed or decimal number in order, and end last.
 */
public interface CharTokenListener {

	void reset();

	void end();

	void addLetter(char letter);

	/** A run of plain digits: its value and its count of digits (leading zeros count). */
	void addDigits(long value, int numOfDigits);

	/** A number with a sign or a decimal point. */
	void addNumber(double value);
}
