/*
 * Setting row of type TYPE_CURRENT_VERSION with an icon, a title and a summary; only the summary
 * can change later, through setSummary, and the row never reports being checked.
 */
package com.torlanix.settings.models;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public class CommonCurrentVersionItem implements ISettingItem {

    public int icon;
    public String title;
    public String summary;

    public CommonCurrentVersionItem(@DrawableRes int icon,@NonNull String title,@NonNull String summary) {
        this.icon = icon;
        this.title = title;
        this.summary = summary;
    }

    @Override
    public int getType() {
        return ISettingItem.TYPE_CURRENT_VERSION;
    }

    @Override
    public int getIcon() {
        return this.icon;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String getSummary() {
        return this.summary;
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
        this.summary = summary;
    }
}
