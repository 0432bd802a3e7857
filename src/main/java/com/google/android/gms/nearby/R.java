package com.google.android.gms.nearby;

public final class R {

	public static final class attr {
		public static final int buttonSize = 2130771971;
		public static final int circleCrop = 2130771970;
		public static final int colorScheme = 2130771972;
		public static final int imageAspectRatio = 2130771969;
		public static final int imageAspectRatioAdjust = 2130771968;
		public static final int scopeUris = 2130771973;
	}

	public static final class color {
		public static final int common_action_bar_splitter = 2131165192;

		public static final int common_google_signin_btn_text_dark = 2131165201;
		public static final int common_google_signin_btn_text_dark_default = 2131165193;
		public static final int common_google_signin_btn_text_dark_disabled = 2131165195;
		public static final int common_google_signin_btn_text_dark_focused = 2131165196;
		public static final int common_google_signin_btn_text_dark_pressed = 2131165194;
		public static final int common_google_signin_btn_text_light = 2131165202;
		public static final int common_google_signin_btn_text_light_default = 2131165197;
		public static final int common_google_signin_btn_text_light_disabled = 2131165199;
		public static final int common_google_signin_btn_text_light_focused = 2131165200;
		public static final int common_google_signin_btn_text_light_pressed = 2131165198;
		public static final int common_plus_signin_btn_text_dark = 2131165203;
		public static final int common_plus_signin_btn_text_dark_default = 2131165184;
		public static final int common_plus_signin_btn_text_dark_disabled = 2131165186;
		public static final int common_plus_signin_btn_text_dark_focused = 2131165187;
		public static final int common_plus_signin_btn_text_dark_pressed = 2131165185;
		public static final int common_plus_signin_btn_text_light = 2131165204;
		public static final int common_plus_signin_btn_text_light_default = 2131165188;
		public static final int common_plus_signin_btn_text_light_disabled = 2131165190;
		public static final int common_plus_signin_btn_text_light_focused = 2131165191;
		public static final int common_plus_signin_btn_text_light_pressed = 2131165189;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 2131230720;
		public static final int activity_vertical_margin = 2131230721;
	}

	public static final class drawable {
		public static final int app_icon = 2130837504;
		public static final int base_back = 2130837505;
		public static final int base_backline = 2130837506;
		public static final int base_inner = 2130837507;
		public static final int bg_black = 2130837508;
		public static final int bg_title_bfc4ca = 2130837509;
		public static final int bg_white_f2f0f5 = 2130837510;
		public static final int btn_cancel = 2130837511;
		public static final int btn_check01 = 2130837512;
		public static final int btn_check02 = 2130837513;
		public static final int btn_end = 2130837514;
		public static final int btn_end2 = 2130837515;
		public static final int check_1d = 2130837516;
		public static final int check_1d_on = 2130837517;
		public static final int check_box = 2130837518;
		public static final int close = 2130837519;
		public static final int common_full_open_on_phone = 2130837520;
		public static final int common_google_signin_btn_icon_dark = 2130837521;
		public static final int common_google_signin_btn_icon_dark_disabled = 2130837522;
		public static final int common_google_signin_btn_icon_dark_focused = 2130837523;
		public static final int common_google_signin_btn_icon_dark_normal = 2130837524;
		public static final int common_google_signin_btn_icon_dark_pressed = 2130837525;
		public static final int common_google_signin_btn_icon_light = 2130837526;
		public static final int common_google_signin_btn_icon_light_disabled = 2130837527;
		public static final int common_google_signin_btn_icon_light_focused = 2130837528;
		public static final int common_google_signin_btn_icon_light_normal = 2130837529;
		public static final int common_google_signin_btn_icon_light_pressed = 2130837530;
		public static final int common_google_signin_btn_text_dark = 2130837531;
		public static final int common_google_signin_btn_text_dark_disabled = 2130837532;
		public static final int common_google_signin_btn_text_dark_focused = 2130837533;
		public static final int common_google_signin_btn_text_dark_normal = 2130837534;
		public static final int common_google_signin_btn_text_dark_pressed = 2130837535;
		public static final int common_google_signin_btn_text_light = 2130837536;
		public static final int common_google_signin_btn_text_light_disabled = 2130837537;
		public static final int common_google_signin_btn_text_light_focused = 2130837538;
		public static final int common_google_signin_btn_text_light_normal = 2130837539;
		public static final int common_google_signin_btn_text_light_pressed = 2130837540;
		public static final int common_ic_googleplayservices = 2130837541;
		public static final int common_plus_signin_btn_icon_dark = 2130837542;
		public static final int common_plus_signin_btn_icon_dark_disabled = 2130837543;
		public static final int common_plus_signin_btn_icon_dark_focused = 2130837544;
		public static final int common_plus_signin_btn_icon_dark_normal = 2130837545;
		public static final int common_plus_signin_btn_icon_dark_pressed = 2130837546;
		public static final int common_plus_signin_btn_icon_light = 2130837547;
		public static final int common_plus_signin_btn_icon_light_disabled = 2130837548;
		public static final int common_plus_signin_btn_icon_light_focused = 2130837549;
		public static final int common_plus_signin_btn_icon_light_normal = 2130837550;
		public static final int common_plus_signin_btn_icon_light_pressed = 2130837551;
		public static final int common_plus_signin_btn_text_dark = 2130837552;
		public static final int common_plus_signin_btn_text_dark_disabled = 2130837553;
		public static final int common_plus_signin_btn_text_dark_focused = 2130837554;
		public static final int common_plus_signin_btn_text_dark_normal = 2130837555;
		public static final int common_plus_signin_btn_text_dark_pressed = 2130837556;
		public static final int common_plus_signin_btn_text_light = 2130837557;
		public static final int common_plus_signin_btn_text_light_disabled = 2130837558;
		public static final int common_plus_signin_btn_text_light_focused = 2130837559;
		public static final int common_plus_signin_btn_text_light_normal = 2130837560;
		public static final int common_plus_signin_btn_text_light_pressed = 2130837561;
		public static final int d1_bg = 2130837562;
		public static final int ic_plusone_medium_off_client = 2130837563;
		public static final int ic_plusone_small_off_client = 2130837564;
		public static final int ic_plusone_standard_off_client = 2130837565;
		public static final int ic_plusone_tall_off_client = 2130837566;
		public static final int icon = 2130837567;
		public static final int system_logo = 2130837568;
		public static final int system_logob = 2130837569;
		public static final int title_bot = 2130837570;
		public static final int title_top = 2130837571;
		public static final int withhug = 2130837572;
		public static final int xml_border2 = 2130837573;
		public static final int xml_border4 = 2130837574;
		public static final int xml_border5 = 2130837575;
	}

	public static final class id {
		public static final int adjust_height = 2131361792;
		public static final int adjust_width = 2131361793;
		public static final int auto = 2131361798;
		public static final int closeBtn = 2131361802;
		public static final int closeChkBox = 2131361808;
		public static final int closeTv = 2131361809;
		public static final int dark = 2131361799;
		public static final int gameImg = 2131361803;
		public static final int icon_only = 2131361795;
		public static final int leftTerms = 2131361810;
		public static final int light = 2131361800;
		public static final int mainImage = 2131361807;
		public static final int mainScroll = 2131361806;
		public static final int moreBtn = 2131361805;
		public static final int none = 2131361794;
		public static final int okBtn = 2131361804;
		public static final int okBtn1 = 2131361811;
		public static final int okBtn2 = 2131361813;
		public static final int rightTerms = 2131361812;
		public static final int root = 2131361801;
		public static final int standard = 2131361796;
		public static final int wide = 2131361797;
	}

	public static final class integer {
		public static final int google_play_services_version = 2131099648;
	}

	public static final class layout {
		public static final int ending_dialog = 2130968576;
		public static final int layout_fullnotice = 2130968577;
		public static final int terms_activity = 2130968578;
	}

	public static final class mipmap {
		public static final int app_icon = 2130903040;
	}

	public static final class string {
		public static final int agree = 2131034152;
		public static final int app_name = 2131034143;
		public static final int auth_google_play_services_client_facebook_display_name = 2131034113;
		public static final int auth_google_play_services_client_google_display_name = 2131034112;
		public static final int close = 2131034145;
		public static final int common_google_play_services_api_unavailable_text = 2131034136;
		public static final int common_google_play_services_enable_button = 2131034122;
		public static final int common_google_play_services_enable_text = 2131034121;
		public static final int common_google_play_services_enable_title = 2131034120;
		public static final int common_google_play_services_install_button = 2131034119;
		public static final int common_google_play_services_install_text_phone = 2131034117;
		public static final int common_google_play_services_install_text_tablet = 2131034118;
		public static final int common_google_play_services_install_title = 2131034116;
		public static final int common_google_play_services_invalid_account_text = 2131034131;
		public static final int common_google_play_services_invalid_account_title = 2131034130;
		public static final int common_google_play_services_network_error_text = 2131034129;
		public static final int common_google_play_services_network_error_title = 2131034128;
		public static final int common_google_play_services_notification_ticker = 2131034115;
		public static final int common_google_play_services_restricted_profile_text = 2131034140;
		public static final int common_google_play_services_restricted_profile_title = 2131034139;
		public static final int common_google_play_services_sign_in_failed_text = 2131034138;
		public static final int common_google_play_services_sign_in_failed_title = 2131034137;
		public static final int common_google_play_services_unknown_issue = 2131034114;
		public static final int common_google_play_services_unsupported_text = 2131034133;
		public static final int common_google_play_services_unsupported_title = 2131034132;
		public static final int common_google_play_services_update_button = 2131034134;
		public static final int common_google_play_services_update_text = 2131034124;
		public static final int common_google_play_services_update_title = 2131034123;
		public static final int common_google_play_services_updating_text = 2131034127;
		public static final int common_google_play_services_updating_title = 2131034126;
		public static final int common_google_play_services_wear_update_text = 2131034125;
		public static final int common_open_on_phone = 2131034135;
		public static final int common_signin_button_text = 2131034141;
		public static final int common_signin_button_text_long = 2131034142;
		public static final int exit = 2131034149;
		public static final int game_close = 2131034147;
		public static final int more_game = 2131034148;
		public static final int terms_title1 = 2131034150;
		public static final int terms_title2 = 2131034151;
		public static final int title = 2131034144;
		public static final int today_close = 2131034146;
	}

	public static final class style {
		public static final int AppBaseTheme = 2131296256;
		public static final int AppTheme = 2131296257;
	}

	public static final class styleable {
		public static final int[] LoadingImageView = { 2130771968, 2130771969,
				2130771970 };
		public static final int LoadingImageView_circleCrop = 2;
		public static final int LoadingImageView_imageAspectRatio = 1;
		public static final int LoadingImageView_imageAspectRatioAdjust = 0;

		public static final int[] SignInButton = { 2130771971, 2130771972,
				2130771973 };
		public static final int SignInButton_buttonSize = 0;
		public static final int SignInButton_colorScheme = 1;
		public static final int SignInButton_scopeUris = 2;
	}
}
