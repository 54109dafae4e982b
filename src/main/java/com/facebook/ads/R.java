package com.facebook.ads;

public final class R {
    private R() {}

    public static final class string {
        public static final int s1 = 2131821795;
        public static final int s2 = 2131821796;
        public static final int s3 = 2131821797;
        public static final int s4 = 2131821798;
        public static final int s5 = 2131821799;
        public static final int s6 = 2131821800;

        public static final int common_google_play_services_enable_button = 2131820906;
        public static final int common_google_play_services_enable_text = 2131820907;
        public static final int common_google_play_services_enable_title = 2131820908;
        public static final int common_google_play_services_install_button = 2131820909;
        public static final int common_google_play_services_install_text = 2131820910;
        public static final int common_google_play_services_install_title = 2131820911;
        public static final int common_google_play_services_notification_ticker = 2131820913;
        public static final int common_google_play_services_unknown_issue = 2131820914;
        public static final int common_google_play_services_unsupported_text = 2131820915;
        public static final int common_google_play_services_update_button = 2131820916;
        public static final int common_google_play_services_update_text = 2131820917;
        public static final int common_google_play_services_update_title = 2131820918;
        public static final int common_google_play_services_updating_text = 2131820919;
        public static final int common_google_play_services_wear_update_text = 2131820920;
        public static final int common_open_on_phone = 2131820923;
        public static final int common_signin_button_text = 2131820925;
        public static final int common_signin_button_text_long = 2131820926;
        public static final int status_bar_notification_info_overflow = 2131821952;
        public static final int fcm_fallback_notification_channel_label = 2131821220;

        private string() {}
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131099773;
        public static final int common_google_signin_btn_text_dark_default = 2131099774;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099775;
        public static final int common_google_signin_btn_text_dark_focused = 2131099776;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099777;
        public static final int common_google_signin_btn_text_light = 2131099778;
        public static final int common_google_signin_btn_text_light_default = 2131099779;
        public static final int common_google_signin_btn_text_light_disabled = 2131099780;
        public static final int common_google_signin_btn_text_light_focused = 2131099781;
        public static final int common_google_signin_btn_text_light_pressed = 2131099782;
        public static final int common_google_signin_btn_tint = 2131099783;
        public static final int notification_action_color_filter = 2131100228;
        public static final int notification_icon_bg_color = 2131100229;
        public static final int notification_material_background_media_default_color = 2131100230;
        public static final int primary_text_default_material_dark = 2131100250;
        public static final int ripple_material_light = 2131100256;
        public static final int secondary_text_default_material_dark = 2131100257;
        public static final int secondary_text_default_material_light = 2131100258;

        private color() {}
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131230899;
        public static final int common_google_signin_btn_icon_dark = 2131230900;
        public static final int common_google_signin_btn_icon_dark_focused = 2131230901;
        public static final int common_google_signin_btn_icon_dark_normal = 2131230902;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131230903;
        public static final int common_google_signin_btn_icon_disabled = 2131230904;
        public static final int common_google_signin_btn_icon_light = 2131230905;
        public static final int common_google_signin_btn_icon_light_focused = 2131230906;
        public static final int common_google_signin_btn_icon_light_normal = 2131230907;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131230908;
        public static final int common_google_signin_btn_text_dark = 2131230909;
        public static final int common_google_signin_btn_text_dark_focused = 2131230910;
        public static final int common_google_signin_btn_text_dark_normal = 2131230911;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131230912;
        public static final int common_google_signin_btn_text_disabled = 2131230913;
        public static final int common_google_signin_btn_text_light = 2131230914;
        public static final int common_google_signin_btn_text_light_focused = 2131230915;
        public static final int common_google_signin_btn_text_light_normal = 2131230916;
        public static final int common_google_signin_btn_text_light_normal_background = 2131230917;
        public static final int googleg_disabled_color_18 = 2131230930;
        public static final int googleg_standard_color_18 = 2131230931;

        public static final int notification_bg = 2131231181;
        public static final int notification_bg_low = 2131231182;
        public static final int notification_bg_low_normal = 2131231183;
        public static final int notification_bg_low_pressed = 2131231184;
        public static final int notification_bg_normal = 2131231185;
        public static final int notification_bg_normal_pressed = 2131231186;
        public static final int notification_icon_background = 2131231187;
        public static final int notification_template_icon_bg = 2131231188;
        public static final int notification_template_icon_low_bg = 2131231189;
        public static final int notification_tile_bg = 2131231190;
        public static final int notify_panel_notification_icon_bg = 2131231191;
        public static final int notification_action_background = 2131231180;

        private drawable() {}
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131297160;

        public static final int line1 = 2131297198;
        public static final int line3 = 2131297199;
        public static final int text2 = 2131297911;

        public static final int action_container = 2131296280;
        public static final int action_divider = 2131296284;
        public static final int action_image = 2131296290;
        public static final int action_text = 2131296322;
        public static final int actions = 2131296326;
        public static final int adjust_height = 2131296354;
        public static final int adjust_width = 2131296355;
        public static final int async = 2131296405;
        public static final int auto = 2131296423;
        public static final int blocking = 2131296460;
        public static final int button = 2131296540;
        public static final int center = 2131296568;
        public static final int chronometer = 2131296598;
        public static final int dark = 2131296665;
        public static final int email = 2131296842;
        public static final int end_padder = 2131296856;
        public static final int forever = 2131296968;

        public static final int icon = 2131297038;
        public static final int icon_group = 2131297047;
        public static final int icon_only = 2131297049;
        public static final int info = 2131297091;
        public static final int italic = 2131297150;
        public static final int light = 2131297196;
        public static final int media_actions = 2131297281;
        public static final int none = 2131297445;
        public static final int normal = 2131297446;
        public static final int notification_background = 2131297448;
        public static final int notification_main_column = 2131297449;
        public static final int notification_main_column_container = 2131297450;
        public static final int progressBar = 2131297521;
        public static final int radio = 2131297548;
        public static final int right_icon = 2131297669;
        public static final int right_side = 2131297670;
        public static final int standard = 2131297810;
        public static final int status_bar_latest_event_content = 2131297816;
        public static final int text = 2131297910;
        public static final int time = 2131297954;
        public static final int title = 2131297955;
        public static final int toolbar = 2131297974;
        public static final int wide = 2131298157;
        public static final int wrap_content = 2131298163;

        public static final int action0 = 2131296268;
        public static final int cancel_action = 2131296553;
        public static final int ad_container = 2131296344;

        private id() {}
    }

    public static final class integer {
        public static final int google_play_services_version = 2131361808;
        public static final int status_bar_notification_info_maxnum = 2131361819;
        public static final int cancel_button_image_alpha = 2131361802;

        private integer() {}
    }

    public static final class layout {
        public static final int notification_action = 2131493205;
        public static final int notification_action_tombstone = 2131493206;
        public static final int notification_media_action = 2131493207;
        public static final int notification_media_cancel_action = 2131493208;
        public static final int notification_template_big_media = 2131493209;
        public static final int notification_template_big_media_custom = 2131493210;
        public static final int notification_template_big_media_narrow = 2131493211;
        public static final int notification_template_big_media_narrow_custom = 2131493212;
        public static final int notification_template_custom_big = 2131493213;
        public static final int notification_template_icon_group = 2131493214;
        public static final int notification_template_lines_media = 2131493215;
        public static final int notification_template_media = 2131493216;
        public static final int notification_template_media_custom = 2131493217;
        public static final int notification_template_part_chronometer = 2131493218;
        public static final int notification_template_part_time = 2131493219;

        private layout() {}
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165472;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165473;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165474;
        public static final int compat_button_inset_horizontal_material = 2131165380;
        public static final int compat_button_inset_vertical_material = 2131165381;
        public static final int compat_button_padding_horizontal_material = 2131165382;
        public static final int compat_button_padding_vertical_material = 2131165383;
        public static final int compat_control_corner_material = 2131165384;
        public static final int fastscroll_default_thickness = 2131165439;
        public static final int fastscroll_margin = 2131165440;
        public static final int fastscroll_minimum_range = 2131165441;
        public static final int notification_action_icon_size = 2131165607;
        public static final int notification_action_text_size = 2131165608;
        public static final int notification_big_circle_margin = 2131165609;
        public static final int notification_content_margin_start = 2131165610;
        public static final int notification_large_icon_height = 2131165611;
        public static final int notification_large_icon_width = 2131165612;
        public static final int notification_main_column_padding_top = 2131165613;
        public static final int notification_media_narrow_margin = 2131165614;
        public static final int notification_right_icon_size = 2131165615;
        public static final int notification_right_side_padding_top = 2131165616;
        public static final int notification_small_icon_background_padding = 2131165617;
        public static final int notification_small_icon_size_as_large = 2131165618;
        public static final int notification_subtext_size = 2131165619;
        public static final int notification_top_pad = 2131165621;
        public static final int notification_top_pad_large_text = 2131165622;

        private dimen() {}
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {}
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131886654;
        public static final int TextAppearance_Compat_Notification = 2131886581;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886584;
        public static final int TextAppearance_Compat_Notification_Time = 2131886587;
        public static final int TextAppearance_Compat_Notification_Title = 2131886589;
        public static final int Widget_Compat_NotificationActionContainer = 2131886782;
        public static final int Widget_Compat_NotificationActionText = 2131886783;
        public static final int TextAppearance_Compat_Notification_Info = 2131886582;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131886590;
        public static final int TextAppearance_Compat_Notification_Media = 2131886586;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131886583;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131886588;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131886585;

        private style() {}
    }

    public static final class styleable {
        public static final int[] RecyclerView = {16842948, 16842993, 2130968919, 2130968920, 2130968921, 2130968940,
                2130968941, 2130969067, 2130969227, 2130969307, 2130969313};

        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_stackFromEnd = 10;

        public static final int[] LoadingImageView = {2130968750, 2130969034, 2130969035};
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;

        public static final int[] SignInButton = {2130968699, 2130968704, 2130968778, 2130969244, 2130969363};
        public static final int SignInButton_colorScheme = 2;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_scopeUris = 3;
        public static final int SignInButton_button_style = 1;
        public static final int SignInButton_text = 4;

        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968947,
                2130968955, 2130968956, 2130968957, 2130969433};
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_android_ttcIndex = 3;

        public static final int[] FontFamily = {2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954};
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderQuery = 5;

        public static final int[] AdsAttrs = {2130968614, 2130968615, 2130968616};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;

        private styleable() {}
    }

    public static final class attr {
        // Ads
        public static final int adSize = 2130968614;
        public static final int adSizes = 2130968615;
        public static final int adUnitId = 2130968616;

        // SignInButton
        public static final int buttonSize = 2130968699;
        public static final int colorScheme = 2130968778;
        public static final int scopeUris = 2130969244;

        // RecyclerView
        public static final int fastScrollVerticalThumbDrawable = 2130968940;
        public static final int fastScrollVerticalTrackDrawable = 2130968941;
        public static final int fastScrollHorizontalTrackDrawable = 2130968921;
        public static final int fastScrollHorizontalThumbDrawable = 2130968920;
        public static final int layoutManager = 2130969067;
        public static final int spanCount = 2130969307;
        public static final int reverseLayout = 2130969227;
        public static final int stackFromEnd = 2130969313;
        public static final int fastScrollEnabled = 2130968919;

        // LoadingImageView
        public static final int circleCrop = 2130968750;
        public static final int imageAspectRatio = 2130969034;
        public static final int imageAspectRatioAdjust = 2130969035;

        // FontFamily
        public static final int fontProviderFetchTimeout = 2130968952;
        public static final int fontProviderPackage = 2130968953;
        public static final int fontProviderFetchStrategy = 2130968951;
        public static final int fontProviderQuery = 2130968954;
        public static final int fontProviderCerts = 2130968950;
        public static final int fontProviderAuthority = 2130968949;

        // FontFamilyFont
        public static final int font = 2130968947;
        public static final int fontStyle = 2130968955;
        public static final int fontWeight = 2130968957;

        private attr() {}
    }
}
