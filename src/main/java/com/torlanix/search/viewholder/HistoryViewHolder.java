/*
 * Shows one search history entry and reports taps to the listener passed at construction. bindData
 * stores the wrapper and position, and the item view's click listener, set once in the
 * constructor, sends those last bound values to onItemClick.
 */
package com.torlanix.search.viewholder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.search.SearchPageAdapter;
import com.torlanix.search.wrapper.HistoryWrapper;

public class HistoryViewHolder extends SearchPageViewHolder<HistoryWrapper> implements View.OnClickListener  {

    public TextView titleView;
    public HistoryWrapper wrapper;
    public int position;

    public SearchPageAdapter.SearchPageViewHolderClickListener listener;

    public HistoryViewHolder(View itemView, SearchPageAdapter.SearchPageViewHolderClickListener listener) {
        super(itemView);
        titleView = itemView.findViewById(R.id.search_history_title);
        this.listener = listener;
        itemView.setOnClickListener(this);
    }

    public void bindData(HistoryWrapper wrapper, int position) {
        this.wrapper = wrapper;
        this.position = position;
        titleView.setText(wrapper.getData());
    }

    @Override
    public void onClick(View view) {
        // A null listener makes taps do nothing.
        if (listener != null) {
            listener.onItemClick(wrapper, position);
        }
    }
}
