package com.torlanix.settings;

import android.content.Context;

/**
 * App, version and distribution values the settings screen reads.
 */
public interface IBuildConfig {
    Context getContext();

    NySetting getSettings();

    /** The app's version name. */
    String getVersionName();

    boolean isNonGooglePlayEnabled();

    /** Time of the stored update check, in seconds. */
    Long getNonGooglePlayUpdateTime();

    /** The newest version name stored for non-Google-Play builds. */
    String getNonGooglePlayVersionName();
}
