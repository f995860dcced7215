/*
 * Renders a section header by putting the item's title into the divider title view. It sets no
 * click handling.
 */
package com.torlanix.settings.viewholder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.settings.SettingBaseAdapter;
import com.torlanix.settings.models.ISettingItem;

public class SectionViewHolder<T extends ISettingItem> extends SettingBaseAdapter.ViewHolder<T> {

    public TextView titleView;

    public SectionViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.setting_item_divider_title);
    }

    @Override
    public void bind(T item) {
        super.bind(item);
        titleView.setText(item.getTitle());
    }
}
