/*
 * Setting row of type TYPE_SERVICE carrying only an icon resource and a title, both fixed at
 * construction.
 */
package com.torlanix.settings.models;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public class CommonServiceItem implements ISettingItem {

    public int icon;
    public String title;

    public CommonServiceItem(@DrawableRes int icon, @NonNull String title) {
        this.icon = icon;
        this.title = title;
    }

    @Override
    public int getType() {
        return ISettingItem.TYPE_SERVICE;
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
     * Always null as there is no summary field; the two setters are empty, so state never changes
     * and isChecked stays false.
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
