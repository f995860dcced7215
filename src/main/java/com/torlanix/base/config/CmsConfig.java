package com.torlanix.base.config;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.gson.reflect.TypeToken;
import com.torlanix.base.utils.NyCrashlytics;
import com.torlanix.data.TorlaNixWSConfig;
import com.torlanix.data.model.cms.model.CmsModuleWrapper;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * CMS flags and theme config kept in the "com.torlanix.cms.preference" file. Until init() runs,
 * getInstance() returns an instance without preferences. Only getString() and saveStringValues()
 * check for that.
 */
public class CmsConfig {
    public static CmsConfig instance;
    public SharedPreferences preferences;
    public Boolean defaultCmsEnabled;

    @VisibleForTesting
    public Boolean cmsEnabledCache = null;
    @VisibleForTesting
    public Boolean cmsColorEnabledCache = null;

    public CmsConfig() {
    }

    public CmsConfig(Context context, boolean defaultColorFlag) {
        this.preferences = context.getSharedPreferences("com.torlanix.cms.preference",
                Context.MODE_PRIVATE);
        this.defaultCmsEnabled = defaultColorFlag;
    }

    public static CmsConfig getInstance() {
        if (instance == null) {
            synchronized (CmsConfig.class) {
                if (instance == null) {
                    instance = new CmsConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces any existing instance without locking, which also drops its caches.
     */
    public static void init(Context context, boolean defaultColorFlag) {
        instance = new CmsConfig(context, defaultColorFlag);
    }

    @Nullable
    public String getString(String key) {
        if (this.preferences != null) {
            return this.preferences.getString(key, null);
        }
        return null;
    }

    /**
     * The stored colour flag defaults to true and is cached after the first read. It is still
     * ANDed with hasCms(), so colour is on only when CMS is on.
     */
    public boolean hasCmsColor() {
        if (cmsColorEnabledCache == null) {
            cmsColorEnabledCache = preferences.getBoolean("com.torlanix.cms.hasCmsColor", true);
            return cmsColorEnabledCache && hasCms();
        }
        return cmsColorEnabledCache && hasCms();
    }

    public boolean hasCms() {
        // Cached after the first read, so later writes that bypass setCmsEnabled() are not seen.
        if (cmsEnabledCache == null) {
            cmsEnabledCache = preferences.getBoolean("com.torlanix.shopapp.cms.hascms", defaultCmsEnabled);
        }
        return cmsEnabledCache;
    }

    public Boolean getPoayPayBuyToggle() {
        return preferences.getBoolean("com.torlanix.cms.preference.poayPayBuyToggle", true);
    }

    public List<CmsModuleWrapper> getThemeConfig() {
        String serialized = preferences.getString("com.torlanix.cms.theme_config_bff", null);
        if (serialized != null) {
            return TorlaNixWSConfig.gson.fromJson(serialized, new TypeToken<List<CmsModuleWrapper>>() {
            }.getType());
        } else {
            // An absent key yields an immutable empty list.
            return Collections.emptyList();
        }
    }

    public void setThemeConfig(List<CmsModuleWrapper> themeConfig) {
        String serialized = TorlaNixWSConfig.gson.toJson(themeConfig);
        preferences.edit().putString("com.torlanix.cms.theme_config_bff", serialized)
                .apply();
    }

    public void setCmsEnabled(Boolean cmsEnabled) {
        // Null is logged and ignored; the stored value and the cache stay unchanged.
        if (cmsEnabled == null) {
            NyCrashlytics.getInstance().logCmsConfigError("CMS enable state get null");
            return;
        }

        // commit() writes synchronously before the cache is updated, so the cache matches storage.
        preferences.edit().putBoolean("com.torlanix.shopapp.cms.hascms", cmsEnabled).commit();
        cmsEnabledCache = cmsEnabled;
    }

    /**
     * Only String values are stored, each under its own key with a separate commit. Other value
     * types are skipped.
     */
    public void saveStringValues(Map<String, Object> stringValues) {
        if (stringValues == null) {
            return;
        }

        for (Map.Entry<String, Object> entry : stringValues.entrySet()) {
            if (entry.getValue() instanceof String) {
                if (this.preferences != null) {
                    this.preferences.edit()
                            .putString(entry.getKey(), entry.getValue().toString())
                            .commit();
                }
            }
        }
    }

    public void setPoayPayBuyToggle(boolean poayPayBuyToggle) {
        preferences.edit().putBoolean("com.torlanix.cms.preference.poayPayBuyToggle", poayPayBuyToggle).commit();
    }

    /** The CMS is on (hasCms). */
    public boolean isCmsEnabled() {
        return preferences != null && hasCms();
    }

    /** Off until the CMS turns it on: the CMS page then shows its member card module. */
    public boolean isMemberCardEnabled() {
        return preferences != null && preferences.getBoolean("com.torlanix.cms.preference.memberCardEnabled", false);
    }

    /** Off until the CMS turns it on: the side bar then shows the local shop logo header. */
    public boolean isSideBarHeaderEnabled() {
        return preferences.getBoolean("com.torlanix.cms.preference.sideBarHeaderEnabled", false);
    }

    /** Off until the CMS turns it on: the sidebar then loads the CMS sidebar settings (menus, custom links). */
    public boolean isCustomSidebarEnabled() {
        return preferences.getBoolean("com.torlanix.cms.preference.customSidebarEnabled", false);
    }

    /** On until the CMS turns it off: the screens then show no floating toolbox. */
    public boolean isFloatingToolboxEnabled() {
        return preferences == null || preferences.getBoolean("com.torlanix.cms.preference.floatingToolboxEnabled", true);
    }

    /** Off until the CMS turns it on: the toolbox's default custom entry then counts as the shop's own chat bot. */
    public boolean isCustomToolboxEnabled() {
        return preferences != null && preferences.getBoolean("com.torlanix.cms.preference.customToolboxEnabled", false);
    }

    /** Off until the CMS turns it on: the barcode scanner action stays hidden. */
    public boolean isBarcodeScannerEnabled() {
        return preferences.getBoolean("com.torlanix.cms.preference.barcodeScannerEnabled", false);
    }
}
