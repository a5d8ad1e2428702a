package app.landmarks;

/**
 * Resource ids for colours. Each value is pinned in res/values/public.xml, so edit them only
 * together with that file.
 */
public final class ColorIds {
    public static final int atk_framework_error = 0x7f050000;
    public static final int atk_framework_group_clipboard = 0x7f050001;
    public static final int atk_framework_group_default = 0x7f050002;
    public static final int atk_framework_group_delete = 0x7f050003;
    public static final int atk_framework_group_edit = 0x7f050004;
    public static final int atk_framework_group_news = 0x7f050005;
    public static final int atk_framework_information = 0x7f050006;
    public static final int atk_framework_text_primary = 0x7f050007;
    public static final int atk_framework_text_secondary = 0x7f050008;
    public static final int atk_framework_warning = 0x7f050009;
}
