/*
 * Heading row of type TYPE_GENERAL_TITLE (0) holding only a title; icon is 0, checked is false and
 * both setters change nothing.
 */
package com.torlanix.settings.models;

import androidx.annotation.NonNull;

public class SectionNotifyItem implements ISettingItem {

    public String title;

    public SectionNotifyItem(@NonNull String title) {
        this.title = title;
    }

    @Override
    public int getType() {
        return TYPE_GENERAL_TITLE;
    }

    @Override
    public int getIcon() {
        return 0;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String getSummary() {
        // Empty string instead of null, matching the other heading rows.
        return "";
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
