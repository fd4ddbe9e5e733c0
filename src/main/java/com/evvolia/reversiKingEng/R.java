package com.evvolia.reversiKingEng;

public final class R
{
    public static final class xml
    {
        public static final int ecommerce_tracker=0x7f050000;
        public static final int global_tracker=0x7f050001;
    }
    public static final class styleable
    {
        public static final int[] AdsAttrs={0x7f010000, 0x7f010001, 0x7f010002};
        public static final int AdsAttrs_adSize=0;
        public static final int AdsAttrs_adSizes=1;
        public static final int AdsAttrs_adUnitId=2;
        public static final int[] LoadingImageView={0x7f010003, 0x7f010004, 0x7f010005};
        public static final int LoadingImageView_circleCrop=2;
        public static final int LoadingImageView_imageAspectRatio=1;
        public static final int LoadingImageView_imageAspectRatioAdjust=0;
        public static final int[] SignInButton={0x7f010006, 0x7f010007, 0x7f010008};
        public static final int SignInButton_buttonSize=0;
        public static final int SignInButton_colorScheme=1;
        public static final int SignInButton_scopeUris=2;
    }
    public static final class string
    {
        public static final int AlkkagiWin05=0x7f070014;
        public static final int AlkkagiWin10=0x7f070015;
        public static final int AlkkagiWin100=0x7f070016;
        public static final int AlkkagiWin50=0x7f070017;
        public static final int AlkkagiWin500=0x7f070018;
        public static final int accept=0x7f070019;
        public static final int accept_popup_invite=0x7f07001a;
        public static final int app_id=0x7f07001b;
        public static final int app_misconfigured=0x7f07001c;
        public static final int app_name=0x7f07001d;
        public static final int click_me=0x7f07001e;
        public static final int common_google_play_services_enable_button=0x7f070000;
        public static final int common_google_play_services_enable_text=0x7f070001;
        public static final int common_google_play_services_enable_title=0x7f070002;
        public static final int common_google_play_services_install_button=0x7f070003;
        public static final int common_google_play_services_install_text_phone=0x7f070004;
        public static final int common_google_play_services_install_text_tablet=0x7f070005;
        public static final int common_google_play_services_install_title=0x7f070006;
        public static final int common_google_play_services_notification_ticker=0x7f070007;
        public static final int common_google_play_services_unknown_issue=0x7f070008;
        public static final int common_google_play_services_unsupported_text=0x7f070009;
        public static final int common_google_play_services_unsupported_title=0x7f07000a;
        public static final int common_google_play_services_update_button=0x7f07000b;
        public static final int common_google_play_services_update_text=0x7f07000c;
        public static final int common_google_play_services_update_title=0x7f07000d;
        public static final int common_google_play_services_updating_text=0x7f07000e;
        public static final int common_google_play_services_updating_title=0x7f07000f;
        public static final int common_google_play_services_wear_update_text=0x7f070010;
        public static final int common_open_on_phone=0x7f070011;
        public static final int common_signin_button_text=0x7f070012;
        public static final int common_signin_button_text_long=0x7f070013;
        public static final int create_calendar_message=0x7f07001f;
        public static final int create_calendar_title=0x7f070020;
        public static final int debug_menu_ad_information=0x7f070021;
        public static final int debug_menu_creative_preview=0x7f070022;
        public static final int debug_menu_title=0x7f070023;
        public static final int debug_menu_troubleshooting=0x7f070024;
        public static final int decline=0x7f070025;
        public static final int default_web_client_id=0x7f070026;
        public static final int dismiss=0x7f070027;
        public static final int error=0x7f070028;
        public static final int firebase_database_url=0x7f070029;
        public static final int ga_trackingId=0x7f07002a;
        public static final int game_blurb=0x7f07002b;
        public static final int game_problem=0x7f07002c;
        public static final int game_title=0x7f07002d;
        public static final int gamehelper_app_misconfigured=0x7f07002e;
        public static final int gamehelper_license_failed=0x7f07002f;
        public static final int gamehelper_sign_in_failed=0x7f070030;
        public static final int gamehelper_unknown_error=0x7f070031;
        public static final int gcm_defaultSenderId=0x7f070032;
        public static final int google_api_key=0x7f070033;
        public static final int google_app_id=0x7f070034;
        public static final int google_crash_reporting_api_key=0x7f070035;
        public static final int google_storage_bucket=0x7f070036;
        public static final int instructions=0x7f070037;
        public static final int inv_popup_text=0x7f070038;
        public static final int invite_players=0x7f070039;
        public static final int invite_players_explanation=0x7f07003a;
        public static final int is_inviting_you=0x7f07003b;
        public static final int license_failed=0x7f07003c;
        public static final int please_wait=0x7f07003d;
        public static final int quick_game=0x7f07003e;
        public static final int quick_game_explanation=0x7f07003f;
        public static final int see_invitations=0x7f070040;
        public static final int see_invitations_explanation=0x7f070041;
        public static final int sign_in_failed=0x7f070042;
        public static final int sign_out=0x7f070043;
        public static final int signing_in=0x7f070044;
        public static final int signing_out=0x7f070045;
        public static final int single_player=0x7f070046;
        public static final int single_player_explanation=0x7f070047;
        public static final int store_picture_message=0x7f070048;
        public static final int store_picture_title=0x7f070049;
        public static final int your_score=0x7f07004a;
    }
    public static final class raw
    {
        public static final int gtm_analytics=0x7f060000;
    }
    public static final class mipmap
    {
        public static final int ic_launcher=0x7f030000;
    }
    public static final class integer
    {
        public static final int google_play_services_version=0x7f0a0000;
    }
    public static final class id
    {
        public static final int adjust_height=0x7f0c0000;
        public static final int adjust_width=0x7f0c0001;
        public static final int auto=0x7f0c0006;
        public static final int dark=0x7f0c0007;
        public static final int icon_only=0x7f0c0003;
        public static final int light=0x7f0c0008;
        public static final int none=0x7f0c0002;
        public static final int standard=0x7f0c0004;
        public static final int wide=0x7f0c0005;
    }
    public static final class drawable
    {
        public static final int common_full_open_on_phone=0x7f020000;
        public static final int common_google_signin_btn_icon_dark=0x7f020001;
        public static final int common_google_signin_btn_icon_dark_disabled=0x7f020002;
        public static final int common_google_signin_btn_icon_dark_focused=0x7f020003;
        public static final int common_google_signin_btn_icon_dark_normal=0x7f020004;
        public static final int common_google_signin_btn_icon_dark_pressed=0x7f020005;
        public static final int common_google_signin_btn_icon_light=0x7f020006;
        public static final int common_google_signin_btn_icon_light_disabled=0x7f020007;
        public static final int common_google_signin_btn_icon_light_focused=0x7f020008;
        public static final int common_google_signin_btn_icon_light_normal=0x7f020009;
        public static final int common_google_signin_btn_icon_light_pressed=0x7f02000a;
        public static final int common_google_signin_btn_text_dark=0x7f02000b;
        public static final int common_google_signin_btn_text_dark_disabled=0x7f02000c;
        public static final int common_google_signin_btn_text_dark_focused=0x7f02000d;
        public static final int common_google_signin_btn_text_dark_normal=0x7f02000e;
        public static final int common_google_signin_btn_text_dark_pressed=0x7f02000f;
        public static final int common_google_signin_btn_text_light=0x7f020010;
        public static final int common_google_signin_btn_text_light_disabled=0x7f020011;
        public static final int common_google_signin_btn_text_light_focused=0x7f020012;
        public static final int common_google_signin_btn_text_light_normal=0x7f020013;
        public static final int common_google_signin_btn_text_light_pressed=0x7f020014;
        public static final int common_ic_googleplayservices=0x7f020015;
        public static final int ic_plusone_medium_off_client=0x7f020016;
        public static final int ic_plusone_small_off_client=0x7f020017;
        public static final int ic_plusone_standard_off_client=0x7f020018;
        public static final int ic_plusone_tall_off_client=0x7f020019;
        public static final int icon=0x7f02001a;
    }
    public static final class color
    {
        public static final int common_google_signin_btn_text_dark=0x7f090008;
        public static final int common_google_signin_btn_text_dark_default=0x7f090000;
        public static final int common_google_signin_btn_text_dark_disabled=0x7f090001;
        public static final int common_google_signin_btn_text_dark_focused=0x7f090002;
        public static final int common_google_signin_btn_text_dark_pressed=0x7f090003;
        public static final int common_google_signin_btn_text_light=0x7f090009;
        public static final int common_google_signin_btn_text_light_default=0x7f090004;
        public static final int common_google_signin_btn_text_light_disabled=0x7f090005;
        public static final int common_google_signin_btn_text_light_focused=0x7f090006;
        public static final int common_google_signin_btn_text_light_pressed=0x7f090007;
    }
    public static final class bool
    {
        public static final int ga_autoActivityTracking=0x7f080000;
        public static final int ga_reportUncaughtExceptions=0x7f080001;
    }
    public static final class attr
    {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
        public static final int buttonSize=0x7f010006;
        public static final int circleCrop=0x7f010005;
        public static final int colorScheme=0x7f010007;
        public static final int imageAspectRatio=0x7f010004;
        public static final int imageAspectRatioAdjust=0x7f010003;
        public static final int scopeUris=0x7f010008;
    }
    public static final class style
    {
        public static final int Theme_IAPTheme=0x7f0b0000;
    }
    public static final class anim
    {
        public static final int slide_in_right=0x7f040000;
        public static final int slide_out_left=0x7f040001;
    }
}
