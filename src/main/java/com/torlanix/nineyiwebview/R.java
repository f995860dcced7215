package com.torlanix.nineyiwebview;

public final class R {
    private R() {}

    public static final class color {
        public static int webview_indicator = 2131100767;
        public static int webview_indicator_background = 2131100768;

        private color() {}
    }
}
