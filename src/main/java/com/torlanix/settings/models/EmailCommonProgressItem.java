/*
 * Toggle row of type TYPE_EMAIL_PROGRESS with the same fields as CommonProgressItem: icon, title
 * and summary stay as constructed, while checked starts from the constructor argument and follows
 * setChecked.
 */
package com.torlanix.settings.models;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public class EmailCommonProgressItem implements ISettingItem {

    public int icon;
    public String title;
    public String summary;
    public boolean checked;

    public EmailCommonProgressItem(@DrawableRes int icon, @NonNull String title, @NonNull String summary, boolean checked) {
        this.icon = icon;
        this.title = title;
        this.summary = summary;
        this.checked = checked;
    }

    @Override
    public int getType() {
        // Differs from CommonProgressItem only in this code, TYPE_EMAIL_PROGRESS (9) rather than
        // TYPE_PROGRESS (4).
        return ISettingItem.TYPE_EMAIL_PROGRESS;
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
        return this.checked;
    }

    @Override
    public void setChecked(boolean check) {
        this.checked = check;
    }

    /**
     * Does nothing, so the summary cannot be replaced.
     */
    @Override
    public void setSummary(String summary) {

    }
}
