/*
 * Writes an element as text: self-closed with its attributes when it has no children, otherwise
 * its opening tag, each child in order, and its closing tag.
 */
package app.landmarks;

/** An element: empty (&lt;name/&gt;) or holding its children. */
public class XmlElement extends XmlNode {

	public XmlElement(String name) {
		super(name);
	}

	@Override
	protected void write(StringBuilder out) {
		if (children.isEmpty()) {
			out.append('<').append(name);
			writeAttributes(out);
			out.append("/>");
			return;
		}
		renderLine(out);
		for (XmlNode child : children) {
			child.write(out);
		}
		out.append("</").append(name).append('>');
	}
}
