/*
 * Binds an email notification row whose checkbox can change only while the user is logged in. bind
 * reads the login status once, enables or disables the checkbox to match, and fills the icon,
 * title, summary and checked state. It then installs a row click handler that toggles the item and
 * the box only when logged in, and dispatches on the item's type either way.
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

public class EmailCheckPreferenceViewHolder<T extends ISettingItem> extends SettingBaseAdapter.ViewHolder<T> {

    public SettingAdapter.OnAdapterItemClickListener listener;
    public TextView titleView, summaryView;
    public ImageView imageView;
    public CheckBox checkBox;

    public EmailCheckPreferenceViewHolder(View itemView, final SettingAdapter.OnAdapterItemClickListener listener) {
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

        // The handler keeps this value until the row is bound again, so logging in after binding
        // does not unlock the row before it is rebound.
        final boolean loggedIn = LoginStatusHelper.isLoggedIn();

        // The checkbox ignores direct taps, so the row's click handler is the only path that
        // changes it.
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

                // The listener is called even when the user is logged out, and the state is then
                // unchanged. Other types call nothing.
                switch (item.getType()) {
                    case ISettingItem.TYPE_EMAIL_SALE:
                        listener.onEmailSaleClick();
                        break;
                    case ISettingItem.TYPE_EMAIL_PRICE_DROP:
                        listener.onEmailPriceDropClick();
                        break;
                    case ISettingItem.TYPE_EMAIL_PROGRESS:
                        listener.onEmailProgressClick();
                        break;
                }
            }
        });
    }
}
