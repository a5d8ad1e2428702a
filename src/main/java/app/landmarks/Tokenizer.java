package app.landmarks;

import java.io.IOException;
import java.io.Reader;

/**
 * Splits a location text for a CharTokenListener. A letter goes on its own; a digit run ends where
 * a letter starts ("31UDQ4811" gives 31, U, D, Q, 4811); a number with a sign or a decimal point
 * goes as a number. Blanks and the separators , ; : / ° ' " = only part the tokens.
 */
public class Tokenizer {

	private static final String SEPARATORS = ",;:/\u00B0'\"=";
	/** More digits than a long holds for sure. */
	private static final int MAX_DIGITS = 18;

	private final CharTokenListener listener;

	public Tokenizer(CharTokenListener listener) {
		this.listener = listener;
	}

	public void tokenize(Reader reader) throws ParseFormatException, InvalidCharException, ParseDataException {
		final StringBuilder text = new StringBuilder();
		try {
			for (int c = reader.read(); c >= 0; c = reader.read()) text.append((char) c);
		} catch (IOException e) {
			throw new ParseDataException(e.getMessage());
		}
		listener.reset();
		int i = 0;
		while (i < text.length()) {
			final char c = text.charAt(i);
			if (Character.isLetter(c)) {
				listener.addLetter(c);
				i++;
			} else if (isDigit(c) || c == '.' || c == '-' || c == '+') {
				final int start = i++;
				while (i < text.length() && (isDigit(text.charAt(i)) || text.charAt(i) == '.')) i++;
				addNumber(text.substring(start, i));
			} else if (Character.isWhitespace(c) || SEPARATORS.indexOf(c) >= 0) {
				i++;
			} else {
				throw new InvalidCharException(c);
			}
		}
		listener.end();
	}

	private void addNumber(String token) throws ParseFormatException, ParseDataException {
		boolean digitsOnly = true;
		for (int i = 0; i < token.length(); i++) digitsOnly &= isDigit(token.charAt(i));
		if (digitsOnly) {
			if (token.length() > MAX_DIGITS) throw new ParseDataException("too many digits: " + token);
			listener.addDigits(Long.parseLong(token), token.length());
			return;
		}
		try {
			listener.addNumber(Double.parseDouble(token));
		} catch (NumberFormatException e) {
			throw new ParseFormatException(token);
		}
	}

	private static boolean isDigit(char c) {
		return c >= '0' && c <= '9';
	}
}
