package app.landmarks;

/**
 * One attribute of an element; an attribute written without a value has a null value.
 */
public class XmlAttribute {

    private final String name;
    private final String value;

    public XmlAttribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
