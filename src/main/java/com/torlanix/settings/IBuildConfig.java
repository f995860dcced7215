package com.torlanix.settings;

import android.content.Context;

/**
 * App, version and distribution values the settings screen reads.
 */
public interface IBuildConfig {
    Context getContext();

    NySetting getSettings();

    /** The app's version name. */
    String getServerUrl();

    boolean isNonGooglePlayEnabled();

    /** Time of the stored update check, in seconds. */
    Long getNonGooglePlayValue();

    /** The newest version name stored for non-Google-Play builds. */
    String getNonGooglePlayString();
}
