/*
 * Base of commands that act on the local database and may also be written as one text line.
 * Subclasses fill %key% placeholders in an SQL template through the bind helpers, and give a
 * pipe-separated payload that starts with their type. serialize prefixes that payload with a
 * length-based number and a random digit.
 */
package app.landmarks;

public abstract class SyncCommand {

    protected final int type;

    public SyncCommand(int num) {
        type = num;
    }

    // Removes the characters used as separators in serialized commands.
    public static String sanitize(String s) {
        return s == null ? "" : s.replace('|', '_').replace('\u00AC', '_').replace("]]>", "_");
    }

    protected String bindLong(String sql, String key, long value) {
        // String.replace fills every occurrence of the placeholder, so a key used twice in a
        // template is filled both times.
        return sql.replace("%" + key + "%", Long.toString(value));
    }

    protected String bindString(String sql, String key, String value) {
        // Null becomes unquoted NULL, while "NULL" and numbers such as "12" or "-1.5e3" go in
        // bare. Anything else, including "", is quoted, so "abc" becomes 'abc'.
        if ((value != null) && !"NULL".equals(value) && !isNumber(value)) {
            return bindQuoted(sql, key, value);
        }
        return sql.replace("%" + key + "%", value == null ? "NULL" : escapeQuotes(value));
    }

    private static boolean isNumber(String value) {
        return value.matches("[-+]?(\\d+(\\.\\d*)?|\\.\\d+)([eE][-+]?\\d+)?");
    }

    protected String bindQuoted(String sql, String key, String value) {
        // Single quotes are doubled, so it's becomes 'it''s'; a null value yields ''.
        return sql.replace("%" + key + "%", "'" + escapeQuotes(value) + "'");
    }

    private String escapeQuotes(String value) {
        if (value == null) {
            return "";
        }
        return value.replace("'", "''");
    }

    public static String formatHeader(int type) {
        // These static helpers build wrapped lines straight from a type and its values, without
        // creating a command.
        return wrapWithChecksum(new StringBuilder(Integer.toString(type)).toString());
    }

    public static String formatLongs(int type, long... values) {
        final StringBuilder sb = new StringBuilder(Integer.toString(type));
        for (long v : values) {
            sb.append('|').append(v);
        }
        return wrapWithChecksum(sb.toString());
    }

    public static String formatStrings(int type, String... values) {
        final StringBuilder sb = new StringBuilder(Integer.toString(type));
        for (String v : values) {
            sb.append('|').append(v);
        }
        return wrapWithChecksum(sb.toString());
    }

    public String serialize() {
        // payload must be non-null here, because wrapWithChecksum reads its length; commands whose
        // payload is null have nothing to serialize.
        return wrapWithChecksum(payload());
    }

    protected String joinStrings(String... values) {
        final StringBuilder sb = new StringBuilder(Integer.toString(type));
        for (String v : values) {
            sb.append('|').append(v);
        }
        return sb.toString();
    }

    protected String joinLongs(long... values) {
        final StringBuilder sb = new StringBuilder(Integer.toString(type));
        for (long v : values) {
            sb.append('|').append(Long.toString(v));
        }
        return sb.toString();
    }

    // Prefixes the content with a length-derived number and one random digit.
    private static String wrapWithChecksum(String content) {
        // The number is always two digits, 11 to 98. For content of length 6, 6*13+3 = 81, 81 % 88
        // = 81, plus 11 gives 92, so the line is "92", a digit 0 to 9, then the content.
        final int cs = ((content.length() * 13 + 3) % 88) + 11;
        final int diff = (int) Math.floor(Math.random() * 10);
        return new StringBuilder(String.valueOf(Integer.toString(cs))).append(Integer.toString(diff)).append(content).toString();
    }

    public abstract String[] statements();

    protected abstract String payload();
}
