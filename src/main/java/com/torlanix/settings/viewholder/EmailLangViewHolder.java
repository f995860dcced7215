/*
 * Shows the email language row's title and forwards every tap on the row to the listener's
 * onEmailLangClick, whatever item is bound.
 */
package com.torlanix.settings.viewholder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.settings.SettingAdapter;
import com.torlanix.settings.SettingBaseAdapter;
import com.torlanix.settings.models.ISettingItem;

public class EmailLangViewHolder<T extends ISettingItem> extends SettingBaseAdapter.ViewHolder<T> {

    public SettingAdapter.OnAdapterItemClickListener listener;
    public TextView titleView;

    public EmailLangViewHolder(View itemView, final SettingAdapter.OnAdapterItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        titleView = (TextView) itemView.findViewById(R.id.setting_item_email_lang_title);
    }

    @Override
    public void bind(final T type) {
        super.bind(type);
        titleView.setText(type.getTitle());
        // Binding again replaces the previous click listener, so a recycled view keeps only one.
        itemView.setOnClickListener(this::onItemClick);
    }

    public final void onItemClick(View v) {
        listener.onEmailLangClick();
    }
}
