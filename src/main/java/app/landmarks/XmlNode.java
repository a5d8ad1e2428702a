package app.landmarks;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of an XML document written as text: its name, attributes and children. render writes
 * the whole node and a line break, renderLine only its opening tag, renderClose its closing tag
 * and a line break.
 */
public abstract class XmlNode {

	protected final String name;
	protected final List<String[]> attributes = new ArrayList<>();
	protected final List<XmlNode> children = new ArrayList<>();

	protected XmlNode(String name) {
		this.name = name;
	}

	public XmlNode attribute(String name, String value) {
		attributes.add(new String[] {name, value});
		return this;
	}

	public XmlNode addChild(XmlNode child) {
		children.add(child);
		return this;
	}

	public StringBuilder render(StringBuilder out) {
		write(out);
		return out.append("\r\n");
	}

	public StringBuilder renderLine(StringBuilder out) {
		out.append('<').append(name);
		writeAttributes(out);
		return out.append('>');
	}

	public StringBuilder renderClose(StringBuilder out) {
		return out.append("</").append(name).append(">\r\n");
	}

	/** Writes the node and its children. */
	protected abstract void write(StringBuilder out);

	protected void writeAttributes(StringBuilder out) {
		for (String[] attribute : attributes) {
			out.append(' ').append(attribute[0]).append("=\"").append(XmlText.escape(attribute[1])).append('"');
		}
	}
}
