package com.quasatra.app.androiduicore;

/** Build settings of the UI engine's renderer (the build writes no BuildConfig for it): a release build. */
public final class BuildConfig {
    public static final boolean DEBUG = false;

    private BuildConfig() {
    }
}
