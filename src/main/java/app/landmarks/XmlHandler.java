package app.landmarks;

/**
 * Receives the elements of a document read by XmlReader, in document order.
 */
public interface XmlHandler {

    /** An element opens, with its attributes. */
    void startElement(String name, XmlAttributes attributes) throws ConfigException;

    /** The text of an element that holds no child element, just before it closes. */
    void setValue(String name, String value) throws ConfigException;

    /** An element closes. */
    void endElement(String name) throws ConfigException;
}
