package androidx.viewpager;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int alpha = 2130968632;
        public static int font = 2130969183;
        public static int fontProviderAuthority = 2130969185;
        public static int fontProviderCerts = 2130969186;
        public static int fontProviderFetchStrategy = 2130969188;
        public static int fontProviderFetchTimeout = 2130969189;
        public static int fontProviderPackage = 2130969190;
        public static int fontProviderQuery = 2130969191;
        public static int fontStyle = 2130969194;
        public static int fontVariationSettings = 2130969195;
        public static int fontWeight = 2130969196;
        public static int ttcIndex = 2130970044;

        private attr() {
        }
    }

    public static final class color {
        public static int notification_action_color_filter = 2131100588;
        public static int notification_icon_bg_color = 2131100589;
        public static int ripple_material_light = 2131100627;
        public static int secondary_text_default_material_light = 2131100630;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165300;
        public static int compat_button_inset_vertical_material = 2131165301;
        public static int compat_button_padding_horizontal_material = 2131165302;
        public static int compat_button_padding_vertical_material = 2131165303;
        public static int compat_control_corner_material = 2131165304;
        public static int compat_notification_large_icon_max_height = 2131165305;
        public static int compat_notification_large_icon_max_width = 2131165306;
        public static int notification_action_icon_size = 2131166061;
        public static int notification_action_text_size = 2131166062;
        public static int notification_big_circle_margin = 2131166063;
        public static int notification_content_margin_start = 2131166064;
        public static int notification_large_icon_height = 2131166065;
        public static int notification_large_icon_width = 2131166066;
        public static int notification_main_column_padding_top = 2131166067;
        public static int notification_media_narrow_margin = 2131166068;
        public static int notification_right_icon_size = 2131166069;
        public static int notification_right_side_padding_top = 2131166070;
        public static int notification_small_icon_background_padding = 2131166071;
        public static int notification_small_icon_size_as_large = 2131166072;
        public static int notification_subtext_size = 2131166073;
        public static int notification_top_pad = 2131166074;
        public static int notification_top_pad_large_text = 2131166075;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131231767;
        public static int notification_bg = 2131231768;
        public static int notification_bg_low = 2131231769;
        public static int notification_bg_low_normal = 2131231770;
        public static int notification_bg_low_pressed = 2131231771;
        public static int notification_bg_normal = 2131231772;
        public static int notification_bg_normal_pressed = 2131231773;
        public static int notification_icon_background = 2131231774;
        public static int notification_template_icon_bg = 2131231776;
        public static int notification_template_icon_low_bg = 2131231777;
        public static int notification_tile_bg = 2131231778;
        public static int notify_panel_notification_icon_bg = 2131231779;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_container = 2131361878;
        public static int action_divider = 2131361880;
        public static int action_image = 2131361882;
        public static int action_text = 2131361897;
        public static int actions = 2131361912;
        public static int async = 2131361988;
        public static int blocking = 2131362083;
        public static int chronometer = 2131362354;
        public static int forever = 2131363024;
        public static int icon = 2131363118;
        public static int icon_group = 2131363128;
        public static int info = 2131363239;
        public static int italic = 2131363311;
        public static int line1 = 2131363403;
        public static int line3 = 2131363404;
        public static int normal = 2131363695;
        public static int notification_background = 2131363699;
        public static int notification_main_column = 2131363701;
        public static int notification_main_column_container = 2131363702;
        public static int right_icon = 2131364353;
        public static int right_side = 2131364354;
        public static int tag_transition_group = 2131364900;
        public static int tag_unhandled_key_event_manager = 2131364901;
        public static int tag_unhandled_key_listeners = 2131364902;
        public static int text = 2131364909;
        public static int text2 = 2131364910;
        public static int time = 2131364943;
        public static int title = 2131364954;

        private id() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131427402;

        private integer() {
        }
    }

    public static final class layout {
        public static int notification_action = 2131559450;
        public static int notification_action_tombstone = 2131559451;
        public static int notification_template_custom_big = 2131559458;
        public static int notification_template_icon_group = 2131559459;
        public static int notification_template_part_chronometer = 2131559463;
        public static int notification_template_part_time = 2131559464;

        private layout() {
        }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131955483;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2132017797;

        public static int TextAppearance_Compat_Notification_Info = 2132017798;
        public static int TextAppearance_Compat_Notification_Line2 = 2132017800;
        public static int TextAppearance_Compat_Notification_Time = 2132017803;
        public static int TextAppearance_Compat_Notification_Title = 2132017805;
        public static int Widget_Compat_NotificationActionContainer = 2132018175;
        public static int Widget_Compat_NotificationActionText = 2132018176;

        private style() {
        }
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 0x00000003;
        public static int ColorStateListItem_android_alpha = 0x00000001;
        public static int ColorStateListItem_android_color = 0x00000000;
        public static int ColorStateListItem_android_lStar = 0x00000002;
        public static int ColorStateListItem_lStar = 0x00000004;

        public static int FontFamilyFont_android_font = 0x00000000;
        public static int FontFamilyFont_android_fontStyle = 0x00000002;
        public static int FontFamilyFont_android_fontVariationSettings = 0x00000004;
        public static int FontFamilyFont_android_fontWeight = 0x00000001;
        public static int FontFamilyFont_android_ttcIndex = 0x00000003;
        public static int FontFamilyFont_font = 0x00000005;
        public static int FontFamilyFont_fontStyle = 0x00000006;
        public static int FontFamilyFont_fontVariationSettings = 0x00000007;
        public static int FontFamilyFont_fontWeight = 0x00000008;
        public static int FontFamilyFont_ttcIndex = 0x00000009;
        public static int FontFamily_fontProviderAuthority = 0x00000000;
        public static int FontFamily_fontProviderCerts = 0x00000001;
        public static int FontFamily_fontProviderFallbackQuery = 0x00000002;
        public static int FontFamily_fontProviderFetchStrategy = 0x00000003;
        public static int FontFamily_fontProviderFetchTimeout = 0x00000004;
        public static int FontFamily_fontProviderPackage = 0x00000005;
        public static int FontFamily_fontProviderQuery = 0x00000006;
        public static int FontFamily_fontProviderSystemFontFamily = 0x00000007;
        public static int GradientColorItem_android_color = 0x00000000;
        public static int GradientColorItem_android_offset = 0x00000001;
        public static int GradientColor_android_centerColor = 0x00000007;
        public static int GradientColor_android_centerX = 0x00000003;
        public static int GradientColor_android_centerY = 0x00000004;
        public static int GradientColor_android_endColor = 0x00000001;
        public static int GradientColor_android_endX = 0x0000000a;
        public static int GradientColor_android_endY = 0x0000000b;
        public static int GradientColor_android_gradientRadius = 0x00000005;
        public static int GradientColor_android_startColor = 0x00000000;
        public static int GradientColor_android_startX = 0x00000008;
        public static int GradientColor_android_startY = 0x00000009;
        public static int GradientColor_android_tileMode = 0x00000006;
        public static int GradientColor_android_type = 0x00000002;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968632, 2130969313};
        public static int[] FontFamily = {2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969183, 2130969194, 2130969195, 2130969196, 2130970044};
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }

}
