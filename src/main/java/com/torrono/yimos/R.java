package com.torrono.yimos;

public final class R {
    public static final class attr {
        public static final int circleCrop = 0x7f010002;
        public static final int buttonSize = 0x7f010003;
        public static final int colorScheme = 0x7f010004;
        public static final int imageAspectRatio = 0x7f010001;
        public static final int imageAspectRatioAdjust = 0x7f010000;
        public static final int scopeUris = 0x7f010005;
    }
    public static final class mipmap {
        public static final int app_icon = 0x7f030000;
    }
    public static final class drawable {
        public static final int app_icon = 0x7f020000;
        public static final int base_back = 0x7f020001;
        public static final int base_backline = 0x7f020002;
        public static final int base_inner = 0x7f020003;
        public static final int bg_black = 0x7f020004;
        public static final int bg_title_bfc4ca = 0x7f020005;
        public static final int bg_white_f2f0f5 = 0x7f020006;
        public static final int btn_cancel = 0x7f020007;
        public static final int btn_check01 = 0x7f020008;
        public static final int btn_check02 = 0x7f020009;
        public static final int btn_end = 0x7f02000a;
        public static final int btn_end2 = 0x7f02000b;
        public static final int check_1d = 0x7f02000c;
        public static final int check_1d_on = 0x7f02000d;
        public static final int check_box = 0x7f02000e;
        public static final int close = 0x7f02000f;
        public static final int common_full_open_on_phone = 0x7f020010;
        public static final int common_google_signin_btn_icon_dark = 0x7f020011;
        public static final int common_google_signin_btn_icon_dark_disabled = 0x7f020012;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f020013;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f020014;
        public static final int common_google_signin_btn_icon_dark_pressed = 0x7f020015;
        public static final int common_google_signin_btn_icon_light = 0x7f020016;
        public static final int common_google_signin_btn_icon_light_disabled = 0x7f020017;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f020018;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f020019;
        public static final int common_google_signin_btn_icon_light_pressed = 0x7f02001a;
        public static final int common_google_signin_btn_text_dark = 0x7f02001b;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f02001c;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f02001d;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f02001e;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f02001f;
        public static final int common_google_signin_btn_text_light = 0x7f020020;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f020021;
        public static final int common_google_signin_btn_text_light_focused = 0x7f020022;
        public static final int common_google_signin_btn_text_light_normal = 0x7f020023;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f020024;
        public static final int common_ic_googleplayservices = 0x7f020025;
        public static final int common_plus_signin_btn_icon_dark = 0x7f020026;
        public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f020027;
        public static final int common_plus_signin_btn_icon_dark_focused = 0x7f020028;
        public static final int common_plus_signin_btn_icon_dark_normal = 0x7f020029;
        public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f02002a;
        public static final int common_plus_signin_btn_icon_light = 0x7f02002b;
        public static final int common_plus_signin_btn_icon_light_disabled = 0x7f02002c;
        public static final int common_plus_signin_btn_icon_light_focused = 0x7f02002d;
        public static final int common_plus_signin_btn_icon_light_normal = 0x7f02002e;
        public static final int common_plus_signin_btn_icon_light_pressed = 0x7f02002f;
        public static final int common_plus_signin_btn_text_dark = 0x7f020030;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f020031;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f020032;
        public static final int common_plus_signin_btn_text_dark_normal = 0x7f020033;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f020034;
        public static final int common_plus_signin_btn_text_light = 0x7f020035;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f020036;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f020037;
        public static final int common_plus_signin_btn_text_light_normal = 0x7f020038;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f020039;
        public static final int d1_bg = 0x7f02003a;
        public static final int ic_plusone_medium_off_client = 0x7f02003b;
        public static final int ic_plusone_small_off_client = 0x7f02003c;
        public static final int ic_plusone_standard_off_client = 0x7f02003d;
        public static final int ic_plusone_tall_off_client = 0x7f02003e;
        public static final int icon = 0x7f02003f;
        public static final int system_logo = 0x7f020040;
        public static final int system_logob = 0x7f020041;
        public static final int title_bot = 0x7f020042;
        public static final int title_top = 0x7f020043;
        public static final int withhug = 0x7f020044;
        public static final int xml_border2 = 0x7f020045;
        public static final int xml_border4 = 0x7f020046;
        public static final int xml_border5 = 0x7f020047;
    }
    public static final class layout {
        public static final int ending_dialog = 0x7f040000;
        public static final int layout_fullnotice = 0x7f040001;
        public static final int terms_activity = 0x7f040002;
    }
    public static final class string {
        public static final int agree = 0x7f050028;
        public static final int app_name = 0x7f05001f;
        public static final int auth_google_play_services_client_facebook_display_name = 0x7f050001;
        public static final int auth_google_play_services_client_google_display_name = 0x7f050000;
        public static final int close = 0x7f050021;
        public static final int common_google_play_services_api_unavailable_text = 0x7f050018;
        public static final int common_google_play_services_enable_button = 0x7f05000a;
        public static final int common_google_play_services_enable_text = 0x7f050009;
        public static final int common_google_play_services_enable_title = 0x7f050008;
        public static final int common_google_play_services_install_button = 0x7f050007;
        public static final int common_google_play_services_install_text_phone = 0x7f050005;
        public static final int common_google_play_services_install_text_tablet = 0x7f050006;
        public static final int common_google_play_services_install_title = 0x7f050004;
        public static final int common_google_play_services_invalid_account_text = 0x7f050013;
        public static final int common_google_play_services_invalid_account_title = 0x7f050012;
        public static final int common_google_play_services_network_error_text = 0x7f050011;
        public static final int common_google_play_services_network_error_title = 0x7f050010;
        public static final int common_google_play_services_notification_ticker = 0x7f050003;
        public static final int common_google_play_services_restricted_profile_text = 0x7f05001c;
        public static final int common_google_play_services_restricted_profile_title = 0x7f05001b;
        public static final int common_google_play_services_sign_in_failed_text = 0x7f05001a;
        public static final int common_google_play_services_sign_in_failed_title = 0x7f050019;
        public static final int common_google_play_services_unknown_issue = 0x7f050002;
        public static final int common_google_play_services_unsupported_text = 0x7f050015;
        public static final int common_google_play_services_unsupported_title = 0x7f050014;
        public static final int common_google_play_services_update_button = 0x7f050016;
        public static final int common_google_play_services_update_text = 0x7f05000c;
        public static final int common_google_play_services_update_title = 0x7f05000b;
        public static final int common_google_play_services_updating_text = 0x7f05000f;
        public static final int common_google_play_services_updating_title = 0x7f05000e;
        public static final int common_google_play_services_wear_update_text = 0x7f05000d;
        public static final int common_open_on_phone = 0x7f050017;
        public static final int common_signin_button_text = 0x7f05001d;
        public static final int common_signin_button_text_long = 0x7f05001e;
        public static final int exit = 0x7f050025;
        public static final int game_close = 0x7f050023;
        public static final int more_game = 0x7f050024;
        public static final int terms_title1 = 0x7f050026;
        public static final int terms_title2 = 0x7f050027;
        public static final int title = 0x7f050020;
        public static final int today_close = 0x7f050022;
    }
    public static final class id {
        public static final int adjust_height = 0x7f0a0000;
        public static final int adjust_width = 0x7f0a0001;
        public static final int auto = 0x7f0a0006;
        public static final int closeBtn = 0x7f0a000a;
        public static final int closeChkBox = 0x7f0a0010;
        public static final int closeTv = 0x7f0a0011;
        public static final int dark = 0x7f0a0007;
        public static final int gameImg = 0x7f0a000b;
        public static final int icon_only = 0x7f0a0003;
        public static final int leftTerms = 0x7f0a0012;
        public static final int light = 0x7f0a0008;
        public static final int mainImage = 0x7f0a000f;
        public static final int mainScroll = 0x7f0a000e;
        public static final int moreBtn = 0x7f0a000d;
        public static final int none = 0x7f0a0002;
        public static final int okBtn = 0x7f0a000c;
        public static final int okBtn1 = 0x7f0a0013;
        public static final int okBtn2 = 0x7f0a0015;
        public static final int rightTerms = 0x7f0a0014;
        public static final int root = 0x7f0a0009;
        public static final int standard = 0x7f0a0004;
        public static final int wide = 0x7f0a0005;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f090000;
        public static final int AppTheme = 0x7f090001;
    }
    public static final class color {
        public static final int common_action_bar_splitter = 0x7f070008;
        public static final int common_google_signin_btn_text_dark = 0x7f070011;
        public static final int common_google_signin_btn_text_dark_default = 0x7f070009;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f07000b;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f07000c;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f07000a;
        public static final int common_google_signin_btn_text_light = 0x7f070012;
        public static final int common_google_signin_btn_text_light_default = 0x7f07000d;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f07000f;
        public static final int common_google_signin_btn_text_light_focused = 0x7f070010;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f07000e;
        public static final int common_plus_signin_btn_text_dark = 0x7f070013;
        public static final int common_plus_signin_btn_text_dark_default = 0x7f070000;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f070002;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f070003;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f070001;
        public static final int common_plus_signin_btn_text_light = 0x7f070014;
        public static final int common_plus_signin_btn_text_light_default = 0x7f070004;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f070006;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f070007;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f070005;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f080000;
        public static final int activity_vertical_margin = 0x7f080001;
    }
    public static final class styleable {
        public static final int[] LoadingImageView={
                0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] SignInButton = {
                0x7f010003, 0x7f010004, 0x7f010005
        };
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_circleCrop = 2;
    }
    public static final class integer {
        public static final int google_play_services_version = 0x7f060000;
    }
}
