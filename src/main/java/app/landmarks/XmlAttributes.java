package app.landmarks;

import java.util.ArrayList;

/**
 * The attributes of an element, looked up by name.
 */
public class XmlAttributes {

    private final ArrayList<XmlAttribute> attributes = new ArrayList<>();

    void add(String name, String value) {
        attributes.add(new XmlAttribute(name, value));
    }

    /** The attribute, or null when the element does not have it. */
    public XmlAttribute getAttribute(String name) {
        for (XmlAttribute attribute : attributes) {
            if (attribute.getName().equals(name)) return attribute;
        }
        return null;
    }

    /** The value of the attribute, or null. */
    public String getValue(String name) {
        final XmlAttribute attribute = getAttribute(name);
        return attribute != null ? attribute.getValue() : null;
    }

    /** The value as a whole number, or def when the attribute is absent or not a number. */
    public int getInt(String name, int def) {
        return NumberParser.parseInt(getValue(name), def);
    }
}
