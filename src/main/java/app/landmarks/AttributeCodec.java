/*
 * Packs a waypoint's text attributes into one string and unpacks it again. encode writes each
 * known key as a letter plus its sanitized value, in a fixed order. decode maps each letter back
 * to its key in the metadata it is given.
 */
package app.landmarks;

public class AttributeCodec {

    /**
     * Null or empty input returns at once and leaves meta as it was; a field whose letter is not
     * in this switch is ignored.
     */
    public static void decode(String serialized, BackupMetadata meta) {
        if((serialized == null) || (serialized.length() == 0))
            return;
        for (final String field : serialized.split("\u00AC")) {
            // A one-character field is a letter with no value and is skipped; encode writes
            // exactly that for a key whose value is empty or null, so such values are not
            // restored.
            if ((field == null) || (field.length() <= 1)) {
                continue;
            }
            char prefix = field.charAt(0);
            switch (prefix) {
                case 'C':
                    meta.put("comment", field.substring(1));
                    break;
                case 'D':
                    meta.put("desc", field.substring(1));
                    break;
                case 'K':
                    meta.put("keywords", field.substring(1));
                    break;
                case 'N':
                    meta.put("name", field.substring(1));
                    break;
                case 'O':
                    meta.put("ldks_personnal", field.substring(1));
                    break;
                case 'P':
                    meta.put("phone", field.substring(1));
                    break;
                case 'U':
                    meta.put("url", field.substring(1));
                    break;
                case 'V':
                    meta.put("url2", field.substring(1));
                    break;
                case 'W':
                    meta.put("url3", field.substring(1));
                    break;
            }
        }
    }

    // Fields are joined by '\u00AC', each one starting with its one-letter key.
    public static String encode(BackupMetadata meta) {
        final StringBuilder result = new StringBuilder("");
        appendField(result, meta, "name",      'N');
        appendField(result, meta, "comment",   'C');
        appendField(result, meta, "desc",      'D');
        appendField(result, meta, "keywords",  'K');
        appendField(result, meta, "phone",     'P');
        appendField(result, meta, "url",       'U');
        appendField(result, meta, "url2",      'V');
        appendField(result, meta, "url3",      'W');
        appendField(result, meta, "ldks_personnal", 'O');
        return (result.length() > 0) ? result.substring(1) : "";
    }

    private static void appendField(StringBuilder out, BackupMetadata meta, String key,
            char prefix) {
        if (meta.containsKey(key)) {
            out.append('\u00AC').append(new StringBuilder(String.valueOf(prefix)).append(SyncCommand.sanitize(meta.getValue(key))).toString());
        }
    }

}
