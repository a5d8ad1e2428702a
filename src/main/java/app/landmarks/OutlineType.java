package app.landmarks;

/**
 * Whether a map source is an outline drawn over other maps.
 */
public enum OutlineType {
    NONE, OUTLINE;

    /** OUTLINE for "true", "1" or "outline" in any case; anything else, null included, gives NONE. */
    public static OutlineType parse(String text) {
        final String value = StringUtils.trim(text);
        return ("true".equalsIgnoreCase(value) || "1".equals(value) || "outline".equalsIgnoreCase(value)) ? OUTLINE : NONE;
    }
}
