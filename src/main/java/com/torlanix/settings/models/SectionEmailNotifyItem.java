/*
 * Heading row of type TYPE_EMAIL_TITLE that carries only a title; it reports icon 0, is never
 * checked and ignores both setters.
 */
package com.torlanix.settings.models;

import androidx.annotation.NonNull;

public class SectionEmailNotifyItem implements ISettingItem {

    public String title;

    public SectionEmailNotifyItem(@NonNull String title) {
        this.title = title;
    }

    @Override
    public int getType() {
        return ISettingItem.TYPE_EMAIL_TITLE;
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
        // Returns an empty string rather than the null that other rows without a summary, such as
        // DividerItem, return.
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
