/*
 * Shows one search suggestion row; bindData records the wrapper and position, and a tap anywhere
 * on the item view reports them to the listener given at construction.
 */
package com.torlanix.search.viewholder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.search.SearchPageAdapter;
import com.torlanix.search.wrapper.SuggestWrapper;

public class SuggestViewHolder extends SearchPageViewHolder<SuggestWrapper> implements View.OnClickListener {

    public TextView titleView;
    public SuggestWrapper wrapper;
    public int position;

    public SearchPageAdapter.SearchPageViewHolderClickListener listener;

    public SuggestViewHolder(View itemView, SearchPageAdapter.SearchPageViewHolderClickListener listener) {
        super(itemView);
        titleView = itemView.findViewById(R.id.search_suggest_title);
        this.listener = listener;
        itemView.setOnClickListener(this);
    }

    public void bindData(SuggestWrapper wrapper, int position) {
        this.wrapper = wrapper;
        this.position = position;
        titleView.setText(wrapper.getData());
    }

    @Override
    public void onClick(View view) {
        // Without a listener the tap is ignored; otherwise the last bound wrapper and position are
        // sent.
        if (listener != null) {
            listener.onItemClick(wrapper, position);
        }
    }
}
