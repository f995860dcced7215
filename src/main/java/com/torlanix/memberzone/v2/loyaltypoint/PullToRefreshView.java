/*
 * Base view for a swipe-to-refresh list that can switch to an empty state. Construction inflates
 * one layout holding the refresh layout, the RecyclerView and the empty-state view, image and
 * text, sets the refresh colour and listener, then adds the inflated tree as a child. Subclasses
 * supply onRefresh, which the refresh layout calls on a pull, and call stopRefreshing once their
 * load ends to hide the spinner.
 */
package com.torlanix.memberzone.v2.loyaltypoint;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torlanix.R;
import com.torlanix.base.utils.ui.CmsColor;
import com.torlanix.base.views.custom.NySwipeRefreshLayout;

public abstract class PullToRefreshView extends RelativeLayout implements SwipeRefreshLayout.OnRefreshListener {

    public NySwipeRefreshLayout       refreshLayout;
    public MemberLoyaltyPointEmptyView emptyView;
    public ImageView emptyImage;
    public TextView emptyText;
    public RecyclerView   recyclerView;

    public PullToRefreshView(Context context) {
        super(context);
        init();
    }

    private void initRefreshLayout() {
        refreshLayout.setColorSchemeColors(CmsColor.getInstance().getRegularBlack20Color());
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Runs from the constructor, before any subclass constructor body, so subclass fields are not
     * yet set while it runs. The lookups must come before initRefreshLayout, which dereferences
     * refreshLayout.
     */
    public final void init() {
        View mainView = View.inflate(getContext(), R.layout.view_pull_to_refresh_recycler_view, null);
        LinearLayout.LayoutParams mainViewLP = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // Makes this view fill its parent; the params are set on this view, not on the inflated
        // child.
        setLayoutParams(mainViewLP);

        // refresh layout
        refreshLayout = mainView.findViewById(R.id.srl_pull_to_refresh);
        recyclerView = mainView.findViewById(R.id.rv_pull_to_refresh);
        emptyView = mainView.findViewById(R.id.mlpev_pull_to_refresh_empty_view);
        emptyImage =mainView.findViewById(R.id.member_loyalty_point_empty_image);
        emptyText =mainView.findViewById(R.id.member_loyalty_point_empty_text);
        initRefreshLayout();

        addView(mainView);
    }

    /**
     * true hides the list and shows the empty view with its image and text; false does the
     * reverse.
     */
    public void setEmptyState(boolean value) {
        recyclerView.setVisibility(value?GONE:VISIBLE);
        emptyView.setVisibility(value?VISIBLE:GONE);
        emptyImage.setVisibility(value?VISIBLE:GONE);
        emptyText.setVisibility(value?VISIBLE:GONE);
    }

    public void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    public MemberLoyaltyPointEmptyView getEmptyView() {
        return emptyView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

}
