/*
 * Setting row of type TYPE_PRIVACY made of an icon resource and a title, with nothing else that
 * varies.
 */
package com.torlanix.settings.models;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public class CommonPrivacyItem implements ISettingItem {

    public int icon;
    public String title;

    public CommonPrivacyItem(@DrawableRes int icon, @NonNull String title) {
        this.icon = icon;
        this.title = title;
    }

    @Override
    public int getType() {
        return ISettingItem.TYPE_PRIVACY;
    }

    @Override
    public int getIcon() {
        return this.icon;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    /**
     * Null since the row has no summary; setChecked and setSummary are no-ops, so isChecked
     * returns false at all times.
     */
    @Override
    public String getSummary() {
        return null;
    }

    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    public void setChecked(boolean check) {

    }

    @Override
    public void setSummary(String summary) {

    }
}
