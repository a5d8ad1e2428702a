package app.landmarks;

/**
 * Text inside an element, written as given (escape it first) or, in safe mode, as a CDATA section
 * that keeps markup such as &lt;b&gt; unescaped.
 */
public class XmlText extends XmlNode {

	private final String text;
	private final boolean safeMode;

	public XmlText(String text) {
		this(text, false);
	}

	public XmlText(String text, boolean safeMode) {
		super(null);
		this.text = text;
		this.safeMode = safeMode;
	}

	@Override
	protected void write(StringBuilder out) {
		if (safeMode) {
			out.append("<![CDATA[").append(text.replace("]]>", "]]]]><![CDATA[>")).append("]]>");
		} else {
			out.append(text);
		}
	}

	/** The text with &amp;, &lt;, &gt;, quotes and apostrophes as entities. */
	public static String escape(String text) {
		final StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			final char c = text.charAt(i);
			switch (c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&apos;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}
}
