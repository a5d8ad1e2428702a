package app.landmarks;

/**
 * The app's texts by resource id, read through the application context that
 * AppResources.setAppContext gives at start-up.
 */
public final class Resources {

    private Resources() {
    }

    public static String getString(int id) {
        return AppResources.getAppContext().getString(id);
    }

    public static CharSequence getText(int id) {
        return AppResources.getAppContext().getText(id);
    }

    /** A hint: the text in italics. */
    public static CharSequence toHint(CharSequence text) {
        final android.text.SpannableString hint = new android.text.SpannableString(text);
        hint.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.ITALIC), 0, hint.length(), 0);
        return hint;
    }

    public static CharSequence getHint(int id) {
        return toHint(getText(id));
    }

    /** The text with its format arguments filled in. */
    public static CharSequence getText(int id, Object[] args) {
        return AppResources.getAppContext().getString(id, args);
    }

    /** The singular text when count is 1, else the plural one, each given the count. */
    public static CharSequence getText(int count, int singularId, int pluralId) {
        return getText(count == 1 ? singularId : pluralId, new Object[]{count});
    }

    /** A field's label with its unit: "Distance (m)". */
    public static String labelWithUnit(int labelId, String unit) {
        return getString(labelId) + " (" + unit + ")";
    }

    /** A label with a detail: "External app (Default)". */
    public static String getLabel(int id, int detailId) {
        return getString(id) + wrapText(getString(detailId));
    }

    /** A count after a title: " (3)". */
    public static String formatSuffix(CharSequence text) {
        return " (" + text + ")";
    }

    /** A label and its value: "Size: 12 KB". */
    public static String format(int labelId, CharSequence value) {
        return getString(labelId) + ": " + value;
    }

    /** A label given as text and its value: "Moving: 12 files". */
    public static String format(CharSequence label, CharSequence value) {
        return label + ": " + value;
    }

    /** The format text with its arguments filled in. */
    public static String formatString(String format, Object... args) {
        return String.format(format, args);
    }

    /** The text in brackets after a space: " (12 KB)". */
    public static String wrapText(CharSequence text) {
        return " (" + text + ")";
    }

    /** The command's label for all the items: "Delete all". */
    public static String getAllLabel(int commandId) {
        return getString(commandId) + " " + getString(ResourceIds.core_button_all).toLowerCase(java.util.Locale.getDefault());
    }

    /** The command's label for the selected items: "Delete selected". */
    public static String getSelectedLabel(int commandId) {
        return getText(ResourceIds.core_utils_selected_1p, new Object[] { getString(commandId) }).toString();
    }

    /** The text in quotes after a space: " 'Files'". */
    public static String quote(CharSequence text) {
        return " '" + text + "'";
    }

    public static String withLeadingSpace(CharSequence text) {
        return " " + text;
    }

    /** The singular text when count is 1, else the plural one, each given the count. */
    public static String getPluralString(long count, int singularId, int pluralId) {
        return AppResources.getAppContext().getString(count == 1 ? singularId : pluralId, StringUtils.format(count));
    }

    /** The texts one after the other, parted by commas. */
    public static String joinStrings(CharSequence... texts) {
        final StringBuilder b = new StringBuilder();
        for (CharSequence t : texts) {
            if (b.length() > 0) {
                b.append(StringUtils.separator);
            }
            b.append(t);
        }
        return b.toString();
    }
}
