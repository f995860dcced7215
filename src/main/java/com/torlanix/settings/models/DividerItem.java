/*
 * Separator row of type TYPE_DIVIDER with no content: icon is 0, title and summary are null, and
 * checked is always false; both setters discard their input.
 */
package com.torlanix.settings.models;

public class DividerItem implements ISettingItem {

    @Override
    public int getType() {
        return ISettingItem.TYPE_DIVIDER;
    }

    @Override
    public int getIcon() {
        return 0;
    }

    @Override
    public String getTitle() {
        return null;
    }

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
