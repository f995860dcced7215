/*
 * Binds a single-line action row with an icon and title, and turns a tap into one of the
 * listener's action callbacks, chosen by the item's type. Nothing is toggled here. The row only
 * forwards the click.
 */
package com.torlanix.settings.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.settings.SettingAdapter;
import com.torlanix.settings.SettingBaseAdapter;
import com.torlanix.settings.models.ISettingItem;

public class FunctionSingleLineViewHolder<T extends ISettingItem> extends SettingBaseAdapter.ViewHolder<T> {

    public SettingAdapter.OnAdapterItemClickListener listener;
    public TextView titleView;
    public ImageView iconView;

    public FunctionSingleLineViewHolder(View itemView, final SettingAdapter.OnAdapterItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        iconView = (ImageView) itemView.findViewById(R.id.setting_item_imageview);
        titleView = (TextView) itemView.findViewById(R.id.setting_item_title_textview);
    }

    @Override
    public void bind(final T item) {
        super.bind(item);

        iconView.setImageResource(item.getIcon());
        titleView.setText(item.getTitle());
        // A new handler is created on each bind and captures the item being bound, so a recycled
        // view dispatches for the item it now shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is read when the row is clicked. The literal 22 routes to
                // onUpdateCheckClick, and any type without a case does nothing.
                switch (item.getType()) {
                    case ISettingItem.TYPE_CLEAN:
                        listener.onCleanClick();
                        break;
                    case ISettingItem.TYPE_SERVICE:
                        listener.onServiceClick();
                        break;
                    case 22:
                        listener.onUpdateCheckClick();
                        break;
                    case ISettingItem.TYPE_PRIVACY:
                        listener.onPrivacyClick();
                        break;
                    case ISettingItem.TYPE_OPEN_SOURCE:
                        listener.onOpenSourceClick();
                        break;
                }
            }
        });
    }
}
