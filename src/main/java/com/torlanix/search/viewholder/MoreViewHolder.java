/*
 * Shows the expand or collapse row under search history, using the wrapper's boolean as the
 * expanded flag. updateExpandState maps that flag to a chevron icon and a label, and each tap
 * reports to the listener, then flips the flag and redraws.
 */
package com.torlanix.search.viewholder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.base.views.custom.IconTextView;
import com.torlanix.search.SearchPageAdapter;
import com.torlanix.search.wrapper.MoreWrapper;

public class MoreViewHolder extends SearchPageViewHolder<MoreWrapper> implements View.OnClickListener {

    public TextView titleView;
    public IconTextView arrowIcon;
    public MoreWrapper wrapper;
    public int position;

    public SearchPageAdapter.SearchPageViewHolderClickListener listener;

    public MoreViewHolder(View itemView, SearchPageAdapter.SearchPageViewHolderClickListener listener) {
        super(itemView);
        titleView = itemView.findViewById(R.id.search_more_title);
        arrowIcon = itemView.findViewById(R.id.icon_arrow);
        this.listener = listener;
        itemView.setOnClickListener(this);
    }

    public void bindData(MoreWrapper wrapper, int position) {
        this.wrapper = wrapper;
        this.position = position;

        updateExpandState();
    }

    /**
     * true shows the up chevron with the less-history label; false shows the down chevron with the
     * more-history label.
     */
    public final void updateExpandState() {
        if (wrapper.getData()) {
            arrowIcon.setText(com.torlanix.module.base.R.string.ico_chevron_up);
            titleView.setText(R.string.search_less_history);
        } else {
            arrowIcon.setText(com.torlanix.module.base.R.string.ico_chevron_down);
            titleView.setText(R.string.search_more_history);
        }
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // The listener sees the state before the flip: with false it is called, then the flag
            // becomes true and the row switches to less-history. With no listener, nothing
            // toggles.
            listener.onItemClick(this.wrapper, position);
            wrapper.setData(!wrapper.getData());
            updateExpandState();
        }
    }
}
