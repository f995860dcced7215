package com.torlanix.settings.models;

import androidx.annotation.NonNull;

public class SectionOtherItem implements ISettingItem {

    public String title;

    public SectionOtherItem(@NonNull String title) {
        this.title = title;
    }

    @Override
    public int getType() {
        return ISettingItem.TYPE_OTHER_TITLE;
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
        // Gives an empty string, not null as DividerItem does, so this heading's summary is never
        // null.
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
