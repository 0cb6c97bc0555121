package com.selnelio.illegal;

public final class R {
    public R() {
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;

        public bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034210;
        public static final int notification_icon_bg_color = 2131034211;
        public static final int notification_material_background_media_default_color = 2131034212;
        public static final int primary_text_default_material_dark = 2131034217;
        public static final int ripple_material_light = 2131034222;
        public static final int secondary_text_default_material_dark = 2131034223;
        public static final int secondary_text_default_material_light = 2131034224;

        public color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099753;
        public static final int compat_button_inset_vertical_material = 2131099754;
        public static final int compat_button_padding_horizontal_material = 2131099755;
        public static final int compat_button_padding_vertical_material = 2131099756;
        public static final int compat_control_corner_material = 2131099757;
        public static final int notification_action_icon_size = 2131099882;
        public static final int notification_action_text_size = 2131099883;
        public static final int notification_big_circle_margin = 2131099884;
        public static final int notification_content_margin_start = 2131099885;
        public static final int notification_large_icon_height = 2131099886;
        public static final int notification_large_icon_width = 2131099887;
        public static final int notification_main_column_padding_top = 2131099888;
        public static final int notification_media_narrow_margin = 2131099889;
        public static final int notification_right_icon_size = 2131099890;
        public static final int notification_right_side_padding_top = 2131099891;
        public static final int notification_small_icon_background_padding = 2131099892;
        public static final int notification_small_icon_size_as_large = 2131099893;
        public static final int notification_subtext_size = 2131099894;
        public static final int notification_top_pad = 2131099895;
        public static final int notification_top_pad_large_text = 2131099896;

        public dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165364;
        public static final int notification_bg = 2131165365;
        public static final int notification_bg_low = 2131165366;
        public static final int notification_bg_low_normal = 2131165367;
        public static final int notification_bg_low_pressed = 2131165368;
        public static final int notification_bg_normal = 2131165369;
        public static final int notification_bg_normal_pressed = 2131165370;
        public static final int notification_icon_background = 2131165371;
        public static final int notification_template_icon_bg = 2131165372;
        public static final int notification_template_icon_low_bg = 2131165373;
        public static final int notification_tile_bg = 2131165374;
        public static final int notify_panel_notification_icon_bg = 2131165375;

        public drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131230720;
        public static final int action_container = 2131230728;
        public static final int action_divider = 2131230730;
        public static final int action_image = 2131230731;
        public static final int action_text = 2131230737;
        public static final int actions = 2131230738;
        public static final int async = 2131230756;
        public static final int blocking = 2131230762;
        public static final int cancel_action = 2131230771;
        public static final int chronometer = 2131230775;
        public static final int end_padder = 2131230813;
        public static final int forever = 2131230835;
        public static final int icon = 2131230841;
        public static final int icon_group = 2131230842;
        public static final int info = 2131230855;
        public static final int italic = 2131230857;
        public static final int line1 = 2131230864;
        public static final int line3 = 2131230865;
        public static final int media_actions = 2131230872;
        public static final int normal = 2131230891;
        public static final int notification_background = 2131230892;
        public static final int notification_main_column = 2131230893;
        public static final int notification_main_column_container = 2131230894;
        public static final int right_icon = 2131230906;
        public static final int right_side = 2131230907;
        public static final int status_bar_latest_event_content = 2131230937;
        public static final int text = 2131230943;
        public static final int text2 = 2131230944;
        public static final int time = 2131230957;
        public static final int title = 2131230959;

        public id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131296262;
        public static final int google_play_services_version = 2131296263;
        public static final int status_bar_notification_info_maxnum = 2131296264;

        public integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131361869;
        public static final int notification_action_tombstone = 2131361870;
        public static final int notification_media_action = 2131361871;
        public static final int notification_media_cancel_action = 2131361872;
        public static final int notification_template_big_media = 2131361873;
        public static final int notification_template_big_media_custom = 2131361874;
        public static final int notification_template_big_media_narrow = 2131361875;
        public static final int notification_template_big_media_narrow_custom = 2131361876;
        public static final int notification_template_custom_big = 2131361877;
        public static final int notification_template_icon_group = 2131361878;
        public static final int notification_template_lines_media = 2131361879;
        public static final int notification_template_media = 2131361880;
        public static final int notification_template_media_custom = 2131361881;
        public static final int notification_template_part_chronometer = 2131361882;
        public static final int notification_template_part_time = 2131361883;

        public layout() {
        }
    }

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 2131558464;
        public static final int s1 = 2131558517;
        public static final int s2 = 2131558518;
        public static final int s3 = 2131558519;
        public static final int s4 = 2131558520;
        public static final int s5 = 2131558521;
        public static final int s6 = 2131558522;
        public static final int status_bar_notification_info_overflow = 2131558526;

        public string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131624203;
        public static final int TextAppearance_Compat_Notification_Info = 2131624204;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131624205;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131624206;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131624207;
        public static final int TextAppearance_Compat_Notification_Media = 2131624208;
        public static final int TextAppearance_Compat_Notification_Time = 2131624209;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131624210;
        public static final int TextAppearance_Compat_Notification_Title = 2131624211;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131624212;
        public static final int Theme_IAPTheme = 2131624242;
        public static final int Widget_Compat_NotificationActionContainer = 2131624326;
        public static final int Widget_Compat_NotificationActionText = 2131624327;

        public style() {
        }
    }

    public static final class styleable {
        public static final int[] AdsAttrs = new int[]{2130903074, 2130903075, 2130903076};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] FontFamily = new int[]{2130903185, 2130903186, 2130903187, 2130903188, 2130903189, 2130903190};
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int[] FontFamilyFont = new int[]{2130903184, 2130903191, 2130903192};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        public styleable() {
        }
    }

    public static final class attr {
        public static final int adSize = 2130903074;
        public static final int adSizes = 2130903075;
        public static final int adUnitId = 2130903076;
        public static final int font = 2130903184;
        public static final int fontProviderAuthority = 2130903185;
        public static final int fontProviderCerts = 2130903186;
        public static final int fontProviderFetchStrategy = 2130903187;
        public static final int fontProviderFetchTimeout = 2130903188;
        public static final int fontProviderPackage = 2130903189;
        public static final int fontProviderQuery = 2130903190;
        public static final int fontStyle = 2130903191;
        public static final int fontWeight = 2130903192;

        public attr() {
        }
    }
}
