/*
 * Thirteen text appearance ids, consecutive from 0x7f0c0000 to 0x7f0c000c, each used in
 * StyleProvider through setTextStyle as a TextView's text appearance.
 */
package app.landmarks;

/**
 * Resource ids of the text styles. Each value is pinned in res/values/public.xml, so edit them only
 * together with that file.
 */
public final class StyleIds {
    public static final int atk_framework_dialog_complex_title = 0x7f0c0000;
    /**
     * Style's value text and StyleProvider.styleLabel use this one.
     */
    public static final int atk_framework_dialog_complex_description = 0x7f0c0001;
    public static final int mb_mods_map_submenu_button = 0x7f0c0002;
    public static final int mb_mods_map_submenu_checkbox = 0x7f0c0003;
    public static final int mb_mods_map_submenu_checkbox_disabled = 0x7f0c0004;
    public static final int mb_mods_map_submenu_checkbox_shouldbeoff = 0x7f0c0005;
    public static final int mb_mods_map_submenu_expand = 0x7f0c0006;
    public static final int mb_mods_map_submenu_expand_shouldbeoff = 0x7f0c0007;
    public static final int atk_context_menu_simple_description = 0x7f0c0008;
    /**
     * Style's title text uses this one.
     */
    public static final int atk_text_secondary_very_small_italic = 0x7f0c0009;
    public static final int atk_details_line_title = 0x7f0c000a;
    public static final int atk_text_primary_very_big_bold_italic = 0x7f0c000b;
    /**
     * A new style takes the next value, 0x7f0c000d, so that no two names share an id.
     */
    public static final int atk_text_secondary_medium_italic = 0x7f0c000c;
}
