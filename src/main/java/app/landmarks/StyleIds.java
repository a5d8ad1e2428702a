package app.landmarks;

/**
 * Resource ids of the text styles. Each value is pinned in res/values/public.xml, so edit them only
 * together with that file.
 */
public final class StyleIds {
    public static final int atk_framework_dialog_complex_title = 0x7f0c0000;
    public static final int atk_framework_dialog_complex_description = 0x7f0c0001;
    public static final int atk_context_menu_simple_description = 0x7f0c0008;
    public static final int atk_text_secondary_very_small_italic = 0x7f0c0009;
}
