/*
 * Holds a divider row that shows no item data, so bind only passes the item to the base holder.
 */
package com.torlanix.settings.viewholder;

import android.view.View;

import com.torlanix.settings.SettingBaseAdapter;
import com.torlanix.settings.models.DividerItem;

public class DividerViewHolder extends SettingBaseAdapter.ViewHolder<DividerItem> {

    public DividerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(DividerItem item) {
        super.bind(item);
    }
}
