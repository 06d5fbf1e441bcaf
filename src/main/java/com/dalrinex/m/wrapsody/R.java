package com.dalrinex.m.wrapsody;

/**
 * R.java file is created during compilation.
 * This file is automatically created, so don't edit it.
 */
public final class R {

  private R() {}

  public static final class attr {

    private attr() {}

    public static int fullscreenBackgroundColor = 2130903505;
    public static int fullscreenTextColor = 2130903506;
  }

  public static final class color {

    private color() {}

    public static int black_overlay = 2131034148;
    public static int colorAccent = 2131034169;
    public static int light_blue_600 = 2131034231;
    public static int light_blue_900 = 2131034232;
    public static int light_blue_A200 = 2131034233;
    public static int light_blue_A400 = 2131034234;
  }

  public static final class drawable {

    private drawable() {}

    public static int ic_launcher_background = 2131165317;
    public static int ic_launcher_foreground = 2131165318;
    public static int ic_notification = 2131165326;
    public static int ic_watermark = 2131165327;
    public static int launch_background = 2131165328;
    public static int watermark = 2131165849;
    public static int wrapsody_appicon_background = 2131165850;
  }

  public static final class mipmap {

    private mipmap() {}

    public static int wrapsody_appicon = 2131558400;
    public static int wrapsody_appicon_foreground = 2131558401;
    public static int wrapsody_appicon_round = 2131558402;
  }

  public static final class string {

    private string() {}

    public static int app_name = 2131755041;
    public static int com_crashlytics_android_build_id = 2131755057;
    public static int default_notification_channel_desc = 2131755077;
    public static int default_notification_channel_id = 2131755078;
    public static int default_notification_channel_name = 2131755079;
    public static int default_web_client_id = 2131755080;
    public static int dummy_button = 2131755081;
    public static int dummy_content = 2131755082;
    public static int firebase_database_url = 2131755091;
    public static int gcm_defaultSenderId = 2131755092;
    public static int google_api_key = 2131755093;
    public static int google_app_id = 2131755094;
    public static int google_crash_reporting_api_key = 2131755095;
    public static int google_storage_bucket = 2131755096;
    public static int project_id = 2131755409;
    public static int title_activity_smart_office_viewer = 2131755865;
  }

  public static final class style {

    private style() {}

    public static int AppBaseTheme = 2131820552;
    public static int LaunchTheme = 2131820824;
    public static int NormalTheme = 2131820844;
    public static int ThemeOverlay_Android_FullscreenContainer = 2131821130;
    public static int Theme_AppCompat_Light_NoActionBar_FullScreen = 2131821047;
    public static int Widget_Theme_Android_ActionBar_Fullscreen = 2131821577;
    public static int Widget_Theme_Android_ButtonBar_Fullscreen = 2131821578;
  }

  public static final class styleable {

    private styleable() {}

    public static int[] FullscreenAttrs = { 2130903505, 2130903506 };
    public static int FullscreenAttrs_fullscreenBackgroundColor = 0;
    public static int FullscreenAttrs_fullscreenTextColor = 1;
  }

  public static final class xml {

    private xml() {}

    public static int data_extraction_rules = 2131951616;
    public static int provider_paths = 2131951619;
  }
}
