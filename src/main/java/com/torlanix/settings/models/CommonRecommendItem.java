/*
 * Setting row of type TYPE_RECOMMEND_APP with an icon, a title and a summary that setSummary can
 * replace; RefereeSettingItem reuses all of this and overrides only getType.
 */
package com.torlanix.settings.models;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public class CommonRecommendItem implements ISettingItem {

    public int icon;
    public String title;
    public String summary;

    public CommonRecommendItem(@DrawableRes int icon, @NonNull String title, @NonNull String summary) {
        this.icon = icon;
        this.title = title;
        this.summary = summary;
    }

    /**
     * Subclasses change the row kind by overriding this method, as RefereeSettingItem does.
     */
    @Override
    public int getType() {
        return ISettingItem.TYPE_RECOMMEND_APP;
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

    /**
     * Stores the new text without a null check.
     */
    @Override
    public void setSummary(String summary) {
        this.summary = summary;
    }
}
