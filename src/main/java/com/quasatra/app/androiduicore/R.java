package com.quasatra.app.androiduicore;

public final class R {
  private R() {}

  public static final class color {
    public static int black = 0x7f060034;

    public static int gray_500 = 0x7f060106;

    public static int gray_700 = 0x7f060107;

    private color() {}
  }

  public static final class drawable {
    public static int error_maintain = 0x7f0801f8;

    public static int ic_fullscreen_enter = 0x7f080297;

    public static int ic_fullscreen_exit = 0x7f080298;

    public static int ic_mute = 0x7f0802bd;

    public static int ic_pause = 0x7f0802c0;

    public static int ic_play = 0x7f0802c1;

    public static int ic_sound = 0x7f0802c7;

    private drawable() {}
  }

  public static final class string {
    public static int error_code = 0x7f130383;

    public static int error_dialog_confirm = 0x7f130384;

    public static int error_dialog_desc = 0x7f130385;

    public static int error_dialog_dismiss = 0x7f130386;

    public static int error_dialog_title = 0x7f130390;

    public static int error_page_desc = 0x7f130396;

    public static int error_page_title = 0x7f130397;

    private string() {}
  }
}
