/*
 * Recommend-style row that keeps CommonRecommendItem's icon, title and editable summary but
 * reports TYPE_REFEREE instead of TYPE_RECOMMEND_APP.
 */
package com.torlanix.settings.models;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public class RefereeSettingItem extends CommonRecommendItem {

    public RefereeSettingItem(@DrawableRes int icon, @NonNull String title, @NonNull String summary) {
        super(icon, title, summary);
    }

    @Override
    public int getType() {
        return TYPE_REFEREE;
    }
}
