/*
 * Binds a section header on the search page; the header's numeric code picks the title and whether
 * the clear-history action can appear. The clear listener lives in a nullable field set through
 * setClearHistoryClickListener. A click on the clear view goes through onClearHistoryClicked,
 * which reads that field at click time.
 */
package com.torlanix.search.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.R;
import com.torlanix.search.SearchPageAdapter;
import com.torlanix.search.wrapper.HeaderWrapper;

public class HeaderViewHolder extends SearchPageViewHolder<HeaderWrapper> {

    public TextView titleView;
    public TextView clearHistoryView;
    @Nullable
    public SearchPageAdapter.OnClearSearchHistoryClickListener clickListener;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.search_header_title);
        clearHistoryView = itemView.findViewById(R.id.clear_history);
    }

    public void bindData(HeaderWrapper wrapper, int position) {
        handleTitle(wrapper);
    }

    private void handleTitle(HeaderWrapper wrapper) {

        // Codes other than 101 and 102 change nothing, so a recycled holder keeps the title and
        // clear-view visibility from its previous bind.
        switch (wrapper.getData()) {
            // search history header
            case 101:
                titleView.setText(itemView.getContext().getString(R.string.search_history));
                if (wrapper.visible) {
                    clearHistoryView.setVisibility(View.VISIBLE);
                    // The lambda reads clickListener only when clicked, so a listener set after
                    // binding still gets the click.
                    clearHistoryView.setOnClickListener(view -> onClearHistoryClicked(view));
                } else {
                    clearHistoryView.setVisibility(View.GONE);
                }
                break;
            // popular keywords header
            case 102:
                titleView.setText(itemView.getContext().getString(R.string.popular_keywords));
                clearHistoryView.setVisibility(View.GONE);
                break;
        }
    }


    public final void onClearHistoryClicked(View view) {
        // With no listener set, the click is ignored.
        if (clickListener != null) {
            clickListener.onClearClick();
        }
    }

    public void setClearHistoryClickListener(@NonNull SearchPageAdapter.OnClearSearchHistoryClickListener listener) {
        clickListener = listener;
    }
}
