/*
 * Binds the SMS promotion row, whose checkbox can change only while the user is logged in. bind
 * reads the login status once, enables or disables the checkbox to match, fills the icon, title,
 * summary and checked state, and installs a row click handler. That handler flips the item and the
 * box when logged in, then notifies the listener.
 */
package com.torlanix.settings.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.base.helper.LoginStatusHelper;
import com.torlanix.settings.SettingAdapter;
import com.torlanix.settings.SettingBaseAdapter;
import com.torlanix.settings.models.ISettingItem;

public class SmsPreferenceViewHolder<T extends ISettingItem> extends SettingBaseAdapter.ViewHolder<T> {

    public SettingAdapter.OnAdapterItemClickListener listener;
    public TextView titleView, summaryView;
    public ImageView imageView;
    public CheckBox checkBox;

    public SmsPreferenceViewHolder(View itemView, final SettingAdapter.OnAdapterItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        imageView = (ImageView) itemView.findViewById(R.id.setting_item_imageview);
        titleView = (TextView) itemView.findViewById(R.id.setting_item_title_textview);
        summaryView = (TextView) itemView.findViewById(R.id.setting_item_summary_textview);
        checkBox = (CheckBox) itemView.findViewById(R.id.setting_item_checkbox);
    }

    @Override
    public void bind(final T item) {
        super.bind(item);
        // This value is captured at bind time and used by every later click until the row is bound
        // again.
        final boolean loggedIn = LoginStatusHelper.isLoggedIn();

        // Taps on the box itself are ignored, so changes only come through the row's click
        // handler.
        checkBox.setClickable(false);
        checkBox.setEnabled(loggedIn);

        imageView.setImageResource(item.getIcon());
        titleView.setText(item.getTitle());
        summaryView.setText(item.getSummary());
        checkBox.setChecked(item.isChecked());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = checkBox.isChecked();

                // Only logged-in users may change the setting
                if (loggedIn) {
                    item.setChecked(!isChecked);
                    checkBox.setChecked(!isChecked);
                }

                // Only TYPE_SMS_PROMOTE calls back, and it does so even when the user is logged
                // out and the state did not change.
                switch (item.getType()) {
                    case ISettingItem.TYPE_SMS_PROMOTE:
                        listener.onSmsPreferenceClick();
                        break;
                }
            }
        });
    }
}
