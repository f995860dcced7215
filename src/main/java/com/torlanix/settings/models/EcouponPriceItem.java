/*
 * Toggle row of type TYPE_ECOUPON_PRICE: the constructor fixes icon, title and summary, and the
 * checked flag begins at the constructor argument and changes only through setChecked.
 */
package com.torlanix.settings.models;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public class EcouponPriceItem implements ISettingItem {

    public int icon;
    public String title;
    public String summary;
    public boolean checked;

    public EcouponPriceItem(@DrawableRes int icon, @NonNull String title, @NonNull String summary, boolean checked) {
        this.icon = icon;
        this.title = title;
        this.summary = summary;
        this.checked = checked;
    }

    @Override
    public int getType() {
        return ISettingItem.TYPE_ECOUPON_PRICE;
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
        // Returns the current toggle state, which starts as the constructor's checked value.
        return this.checked;
    }

    @Override
    public void setChecked(boolean check) {
        this.checked = check;
    }

    /**
     * Drops its argument; the summary is fixed once built.
     */
    @Override
    public void setSummary(String summary) {

    }
}
