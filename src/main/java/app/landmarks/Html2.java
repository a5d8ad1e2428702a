package app.landmarks;

/**
 * Turns a bit of HTML, as map files write names and copyrights, into plain text.
 */
public final class Html2 {

    private Html2() {
    }

    /** The text without tags, entities decoded ("&amp;copy; OSM" gives "© OSM"); null stays null. */
    public static String parse(String html) {
        return html != null ? ResourceCompat.fromHtmlCompat(html).toString().trim() : null;
    }
}
