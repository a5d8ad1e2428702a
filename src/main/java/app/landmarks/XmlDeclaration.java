package app.landmarks;

/** A declaration or processing instruction: &lt;?xml version="1.0"?&gt;. */
public class XmlDeclaration extends XmlNode {

	public XmlDeclaration(String name) {
		super(name);
	}

	@Override
	protected void write(StringBuilder out) {
		out.append("<?").append(name);
		writeAttributes(out);
		out.append("?>");
	}
}
