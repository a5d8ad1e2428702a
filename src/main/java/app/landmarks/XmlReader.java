package app.landmarks;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.ArrayList;

/**
 * Reads an XML document with a pull parser and hands its elements to an XmlHandler: the start of
 * each element with its attributes, the trimmed text of each element without child elements, and
 * the end of each element.
 */
public class XmlReader {

    private final XmlHandler handler;

    public XmlReader(XmlHandler handler) {
        this.handler = handler;
    }

    /**
     * Reads the document from a byte stream in the given encoding, closing the stream at the end
     * when closeInput is set.
     */
    public void parse(InputStream input, String encoding, boolean closeInput) throws IOException, ConfigException {
        try {
            final XmlPullParser parser = Xml.newPullParser();
            parser.setInput(input, encoding);
            read(parser);
        } catch (XmlPullParserException e) {
            throw new ConfigException("malformed XML: " + e.getMessage());
        } finally {
            if (closeInput) input.close();
        }
    }

    /** Reads the document from a character stream. */
    public void parse(Reader input) throws IOException, ConfigException {
        try {
            final XmlPullParser parser = Xml.newPullParser();
            parser.setInput(input);
            read(parser);
        } catch (XmlPullParserException e) {
            throw new ConfigException("malformed XML: " + e.getMessage());
        }
    }

    private void read(XmlPullParser parser) throws XmlPullParserException, IOException, ConfigException {
        // One entry per open element: its text so far, or null once a child element has opened.
        final ArrayList<StringBuilder> texts = new ArrayList<>();
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                if (!texts.isEmpty()) texts.set(texts.size() - 1, null);
                texts.add(new StringBuilder());
                final XmlAttributes attributes = new XmlAttributes();
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    attributes.add(parser.getAttributeName(i), parser.getAttributeValue(i));
                }
                handler.startElement(parser.getName(), attributes);
            } else if (event == XmlPullParser.TEXT) {
                final StringBuilder text = texts.isEmpty() ? null : texts.get(texts.size() - 1);
                if (text != null) text.append(parser.getText());
            } else if (event == XmlPullParser.END_TAG) {
                final StringBuilder text = texts.remove(texts.size() - 1);
                if (text != null) handler.setValue(parser.getName(), text.toString().trim());
                handler.endElement(parser.getName());
            }
        }
    }
}
