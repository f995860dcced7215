/*
 * Binds a two-line action row with an icon, title and summary, and turns a tap into the listener
 * callback matching the item's type. It changes no state and only forwards the click.
 */
package com.torlanix.settings.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.settings.SettingAdapter;
import com.torlanix.settings.SettingBaseAdapter;
import com.torlanix.settings.models.ISettingItem;

public class FunctionTwoLineViewHolder<T extends ISettingItem> extends SettingBaseAdapter.ViewHolder<T> {

    public SettingAdapter.OnAdapterItemClickListener listener;
    public TextView titleView, summaryView;
    public ImageView iconView;

    public FunctionTwoLineViewHolder(View itemView, final SettingAdapter.OnAdapterItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        iconView = (ImageView) itemView.findViewById(R.id.setting_item_imageview);
        titleView = (TextView) itemView.findViewById(R.id.setting_item_title_textview);
        summaryView = (TextView) itemView.findViewById(R.id.setting_item_summary_textview);
    }

    @Override
    public void bind(final T item) {
        super.bind(item);
        iconView.setImageResource(item.getIcon());
        titleView.setText(item.getTitle());
        summaryView.setText(item.getSummary());
        // A new handler is created on each bind and captures the current item, so a recycled view
        // reports clicks for the item it now displays.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the rate, current version and referee types reach the listener. Any other
                // type makes the tap do nothing.
                switch (item.getType()) {
                    case ISettingItem.TYPE_RATE:
                        listener.onRateClick();
                        break;
                    case ISettingItem.TYPE_CURRENT_VERSION:
                        listener.onCurrentVersionClick();
                        break;
                    case ISettingItem.TYPE_REFEREE:
                        listener.onRefereeClick();
                        break;
                }
            }
        });
    }
}
