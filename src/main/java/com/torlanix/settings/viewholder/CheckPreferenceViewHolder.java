/*
 * Binds a setting row with an icon, title, summary and checkbox, and turns a tap anywhere on the
 * row into a toggle plus a listener callback. The constructor looks up the views once. bind copies
 * the item's values into them, then installs a click handler that flips both the item and the
 * checkbox before dispatching on the item's type.
 */
package com.torlanix.settings.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.settings.SettingAdapter;
import com.torlanix.settings.SettingBaseAdapter;
import com.torlanix.settings.models.ISettingItem;

public class CheckPreferenceViewHolder<T extends ISettingItem> extends SettingBaseAdapter.ViewHolder<T> {

    public SettingAdapter.OnAdapterItemClickListener listener;
    public TextView titleView, summaryView;
    public ImageView imageView;
    public CheckBox checkBox;

    public CheckPreferenceViewHolder(View itemView, final SettingAdapter.OnAdapterItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        imageView = (ImageView) itemView.findViewById(R.id.setting_item_imageview);
        titleView = (TextView) itemView.findViewById(R.id.setting_item_title_textview);
        summaryView = (TextView) itemView.findViewById(R.id.setting_item_summary_textview);
        checkBox = (CheckBox) itemView.findViewById(R.id.setting_item_checkbox);
        // The checkbox ignores taps so that only the row's click handler changes it, which keeps
        // the item and the box in step.
        checkBox.setClickable(false);
    }

    @Override
    public void bind(final T item) {
        super.bind(item);

        imageView.setImageResource(item.getIcon());
        titleView.setText(item.getTitle());
        summaryView.setText(item.getSummary());
        checkBox.setChecked(item.isChecked());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is taken from the checkbox, not the item. For example, a checked
                // box becomes unchecked and setChecked(false) is written to the item.
                boolean isChecked = checkBox.isChecked();

                item.setChecked(!isChecked);
                checkBox.setChecked(!isChecked);

                // A type with no case here still toggles but calls no listener method.
                switch (item.getType()) {
                    case ISettingItem.TYPE_QA:
                        listener.onQaClick();
                        break;
                    case ISettingItem.TYPE_SALE:
                        listener.onSaleClick();
                        break;
                    case ISettingItem.TYPE_PRICE_DROP:
                        listener.onPriceDropClick();
                        break;
                    case ISettingItem.TYPE_PROGRESS:
                        listener.onProgressClick();
                        break;
                    case ISettingItem.TYPE_ECOUPON_PRICE:
                        listener.onEcouponPriceClick();
                        break;
                }
            }
        });
    }
}
