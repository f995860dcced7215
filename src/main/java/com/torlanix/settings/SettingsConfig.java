/*
 * Answers the settings screen's questions about login, build version, modules and network by
 * forwarding each call to shared app helpers, implementing four interfaces this way. It keeps only
 * the context and the NySetting passed to the constructor. Every other answer is read fresh on
 * each call, so module switches, login state and connectivity are not cached here. The three
 * non-Google-Play getters each fetch the NonGooglePlayPrefs instance for the stored context.
 */
package com.torlanix.settings;

import android.content.Context;

import com.torlanix.base.config.NyConfigV2;
import com.torlanix.base.config.data.Modules;
import com.torlanix.base.helper.LoginStatusHelper;
import com.torlanix.base.repo.sharedprefs.NonGooglePlayPrefs;
import com.torlanix.base.utils.NetworkUtils;

/**
 * Configurations needed by Settings
 */
public class SettingsConfig implements ILoginManager, IBuildConfig, IModuleHelper, INetworkUtils {

    /**
     * Used for the network check and for the non-Google-Play preferences.
     */
    public Context context;
    public NySetting settings;

    public SettingsConfig(Context context, NySetting setting) {
        this.context = context;
        this.settings = setting;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public NySetting getSettings() {
        return settings;
    }

    @Override
    public String getVersionName() {
        return NyConfigV2.getVersionName();
    }

    /**
     * Unlike NySetting.isEcouponEnabled, this reports whether the module is on, not the user's
     * switch.
     */
    @Override
    public boolean isEcouponEnabled() {
        return NyConfigV2.isModuleEnabled(Modules.ECoupon);
    }

    @Override
    public boolean isRefereeEnabled() {
        return NyConfigV2.isModuleEnabled(Modules.Referee);
    }

    @Override
    public boolean isLoggedIn() {
        return LoginStatusHelper.isLoggedIn();
    }

    @Override
    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(context);
    }

    @Override
    public boolean isNonGooglePlayEnabled() {
        NonGooglePlayPrefs prefs = NonGooglePlayPrefs.Companion.getInstance(context);
        return prefs.isNonGooglePlay();
    }

    @Override
    public Long getNonGooglePlayUpdateTime() {
        NonGooglePlayPrefs prefs = NonGooglePlayPrefs.Companion.getInstance(context);
        return prefs.getUpdateTime();
    }

    @Override
    public String getNonGooglePlayVersionName() {
        NonGooglePlayPrefs prefs = NonGooglePlayPrefs.Companion.getInstance(context);
        return prefs.getAppVersionName();
    }
}
