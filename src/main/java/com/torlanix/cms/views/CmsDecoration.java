/*
 * Item decoration for the CMS list that owns a two-seat and a three-seat layout provider. reset
 * clears both of them. getItemOffsets reads the child's view type, adapter position and 10 dp / 5
 * dp paddings, then gives every item a zero inset.
 */
package com.torlanix.cms.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.ui.UiUtils;
import com.torlanix.layout.ShopHomeThreeSeatProvider;
import com.torlanix.layout.ShopHomeTwoSeatProvider;

public class CmsDecoration extends RecyclerView.ItemDecoration {

    public ShopHomeTwoSeatProvider twoSeatProvider;
    public ShopHomeThreeSeatProvider threeSeatProvider;

    /**
     * Both providers are created once here and live as long as the decoration.
     */
    public CmsDecoration() {
        twoSeatProvider = new ShopHomeTwoSeatProvider();
        threeSeatProvider = new ShopHomeThreeSeatProvider();
    }

    /**
     * Forwards to both providers, so their state starts over together.
     */
    public void reset() {
        twoSeatProvider.reset();
        threeSeatProvider.reset();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        int viewType = viewHolder.getItemViewType();
        int viewPosition = parent.getChildAdapterPosition(view);
        int xPadding = UiUtils.dpToPx(10f, TorlaNixApp.getResources2().getDisplayMetrics());
        int yPadding = UiUtils.dpToPx(5f, TorlaNixApp.getResources2().getDisplayMetrics());
        // Every item gets a zero inset on all four sides, whatever its type or position.
        outRect.set(0, 0, 0, 0);
    }
}
