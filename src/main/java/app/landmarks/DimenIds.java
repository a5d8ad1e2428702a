/*
 * Holds integer resource ids for dimension values: sizes, insets, paddings, elevations, text sizes
 * and alpha values that are looked up by id. The class has no behaviour of its own and only
 * supplies these numbers. Most fields are compile-time constants, while six are blank finals that
 * the static initializer assigns.
 */
package app.landmarks;

public final class DimenIds
{
    /**
     * Treat these values as opaque ids. Pass them to a resource lookup and compare them only for
     * equality. Don't rely on their order or do arithmetic between them.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f0b002b;
    public static final int abc_action_bar_default_height_material = 0x7f0b002a;
    public static final int abc_action_bar_default_padding_end_material = 0x7f0b002d;
    public static final int abc_action_bar_default_padding_start_material = 0x7f0b002c;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0b002e;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f0b0033;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f0b0032;
    public static final int abc_action_bar_progress_bar_size = 0x7f0b0008;
    public static final int abc_action_bar_stacked_max_height = 0x7f0b0007;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f0b0006;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0b0030;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0b002f;
    public static final int abc_action_button_min_height_material = 0x7f0b0036;
    public static final int abc_action_button_min_width_material = 0x7f0b0035;
    public static final int abc_action_button_min_width_overflow_material = 0x7f0b0034;
    public static final int abc_alert_dialog_button_bar_height = 0x7f0b0020;
    public static final int abc_button_inset_horizontal_material = 0x7f0b0014;
    public static final int abc_button_inset_vertical_material = 0x7f0b0013;
    public static final int abc_button_padding_horizontal_material = 0x7f0b0016;
    public static final int abc_button_padding_vertical_material = 0x7f0b0015;
    public static final int abc_config_prefDialogWidth = 0x7f0b0005;
    public static final int abc_control_corner_material = 0x7f0b0019;
    public static final int abc_control_inset_material = 0x7f0b0017;
    public static final int abc_control_padding_material = 0x7f0b0018;
    public static final int abc_dialog_fixed_height_major = 0x7f0b0011;
    public static final int abc_dialog_fixed_height_minor = 0x7f0b0012;
    public static final int abc_dialog_fixed_width_major = 0x7f0b000f;
    public static final int abc_dialog_fixed_width_minor = 0x7f0b0010;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f0b0021;
    public static final int abc_dialog_min_width_major = 0x7f0b0023;
    public static final int abc_dialog_min_width_minor = 0x7f0b0024;
    public static final int abc_dialog_padding_material = 0x7f0b001e;
    public static final int abc_dialog_padding_top_material = 0x7f0b001f;
    public static final int abc_disabled_alpha_material_dark = 0x7f0b0048;
    public static final int abc_disabled_alpha_material_light = 0x7f0b0047;
    public static final int abc_dropdownitem_icon_width = 0x7f0b000e;
    public static final int abc_dropdownitem_text_padding_left = 0x7f0b000c;
    public static final int abc_dropdownitem_text_padding_right = 0x7f0b000d;
    public static final int abc_edit_text_inset_bottom_material = 0x7f0b001c;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f0b001a;
    public static final int abc_edit_text_inset_top_material = 0x7f0b001b;
    public static final int abc_floating_window_z = 0x7f0b0046;
    public static final int abc_list_item_padding_horizontal_material = 0x7f0b0031;
    public static final int abc_panel_menu_list_width = 0x7f0b0009;
    public static final int abc_search_view_preferred_width = 0x7f0b000b;
    public static final int abc_search_view_text_min_width = 0x7f0b000a;
    public static final int abc_seekbar_track_background_height_material = 0x7f0b0049;
    public static final int abc_seekbar_track_progress_height_material = 0x7f0b004a;
    public static final int abc_select_dialog_padding_start_material = 0x7f0b0022;
    public static final int abc_switch_padding = 0x7f0b001d;
    public static final int abc_text_size_body_1_material = 0x7f0b0040;
    public static final int abc_text_size_body_2_material = 0x7f0b003f;
    public static final int abc_text_size_button_material = 0x7f0b0042;
    public static final int abc_text_size_caption_material = 0x7f0b0041;
    public static final int abc_text_size_display_1_material = 0x7f0b003a;
    public static final int abc_text_size_display_2_material = 0x7f0b0039;
    public static final int abc_text_size_display_3_material = 0x7f0b0038;
    public static final int abc_text_size_display_4_material = 0x7f0b0037;
    public static final int abc_text_size_headline_material = 0x7f0b003b;
    public static final int abc_text_size_large_material = 0x7f0b0043;
    public static final int abc_text_size_medium_material = 0x7f0b0044;
    public static final int abc_text_size_menu_material = 0x7f0b003e;
    public static final int abc_text_size_small_material = 0x7f0b0045;
    public static final int abc_text_size_subhead_material = 0x7f0b003d;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f0b0029;
    public static final int abc_text_size_title_material = 0x7f0b003c;
    public static final int abc_text_size_title_material_toolbar = 0x7f0b0028;
    public static final int design_appbar_elevation = 0x7f0b0066;
    public static final int design_fab_border_width = 0x7f0b0050;
    /**
     * Declared without an initializer, so this is a blank final that the static block must assign
     * exactly once. Java rejects the class if any path leaves it unset or assigns it twice.
     */
    public static final int design_fab_content_size;
    public static final int design_fab_elevation = 0x7f0b004b;
    public static final int design_fab_size_mini;
    public static final int design_fab_size_normal;
    public static final int design_fab_translation_z_pressed = 0x7f0b004c;
    public static final int design_navigation_elevation = 0x7f0b0052;
    public static final int design_navigation_icon_padding = 0x7f0b0053;
    public static final int design_navigation_icon_size;
    public static final int design_navigation_max_width = 0x7f0b0051;
    public static final int design_navigation_padding_bottom = 0x7f0b0057;
    public static final int design_navigation_padding_top_default = 0x7f0b0056;
    public static final int design_navigation_separator_vertical_padding = 0x7f0b0055;
    public static final int design_snackbar_action_inline_max_width = 0x7f0b0064;
    public static final int design_snackbar_background_corner_radius = 0x7f0b005f;
    public static final int design_snackbar_elevation = 0x7f0b005e;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f0b0063;
    public static final int design_snackbar_max_width = 0x7f0b005d;
    public static final int design_snackbar_min_width = 0x7f0b005c;
    public static final int design_snackbar_padding_horizontal = 0x7f0b0060;
    public static final int design_snackbar_padding_vertical;
    public static final int design_snackbar_padding_vertical_2lines;
    public static final int design_snackbar_text_size = 0x7f0b0065;
    public static final int design_tab_max_width = 0x7f0b0059;
    public static final int design_tab_scrollable_min_width = 0x7f0b0058;
    public static final int design_tab_text_size = 0x7f0b005a;
    public static final int design_tab_text_size_2line = 0x7f0b005b;
    public static final int disabled_alpha_material_dark = 0x7f0b0001;
    public static final int disabled_alpha_material_light = 0x7f0b0000;
    public static final int highlight_alpha_material_colored = 0x7f0b0004;
    public static final int highlight_alpha_material_dark = 0x7f0b0003;
    public static final int highlight_alpha_material_light = 0x7f0b0002;
    public static final int notification_large_icon_height = 0x7f0b0026;
    public static final int notification_large_icon_width = 0x7f0b0025;
    public static final int notification_subtext_size = 0x7f0b0027;

    /**
     * Assigns the six blank finals when the class is initialized. Because they are not constant
     * expressions, any code reading them fetches the value at run time instead of having it
     * inlined. None of them can serve as a switch case label.
     */
    static
    {
        design_fab_content_size = 0x7f0b004d;
        design_fab_size_mini = 0x7f0b004f;
        design_fab_size_normal = 0x7f0b004e;
        design_navigation_icon_size = 0x7f0b0054;
        design_snackbar_padding_vertical = 0x7f0b0061;
        design_snackbar_padding_vertical_2lines = 0x7f0b0062;
    }
}
