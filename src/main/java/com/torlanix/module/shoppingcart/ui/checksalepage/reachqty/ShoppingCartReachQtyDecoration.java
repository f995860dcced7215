/*
 * Spaces sale page items in the reach-quantity list in two alternating column patterns and gives
 * other holder types no offsets. The spacing setters take dp and store pixels. startPosition
 * shifts the index, so the item at that position counts as even. Even items use the left and right
 * spacing as set, odd items swap them, and both get the bottom gap.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.ui.UiUtils;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.viewholder.ReachQtySalePageViewHolder;

public class ShoppingCartReachQtyDecoration extends RecyclerView.ItemDecoration {

    /**
     * Position counted as the first even item. It stays 0 unless assigned directly, because there
     * is no setter.
     */
    public int startPosition = 0;
    public int rightSpacing;
    public int leftSpacing;
    public int bottomSpacing;

    /**
     * Converts dp to pixels with the application's display metrics. The setters must run before
     * layout for the offsets to take effect.
     */
    public void setBottomSpacing(int bottomSpacing1) {
        this.bottomSpacing = UiUtils.dpToPx(bottomSpacing1, TorlaNixApp.getResources2()
                .getDisplayMetrics());
    }

    public void setRightSpacing(int rightSpacing) {
        this.rightSpacing = UiUtils.dpToPx(rightSpacing, TorlaNixApp.getResources2()
                .getDisplayMetrics());
    }

    public void setLeftSpacing(int leftSpacing) {
        this.leftSpacing = UiUtils.dpToPx(leftSpacing, TorlaNixApp.getResources2()
                .getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent,
            final RecyclerView.State state) {
        if (parent.getChildViewHolder(view) instanceof ReachQtySalePageViewHolder) {

            // For example, with startPosition 2 a child at position 5 gives itemPosition 3, which
            // is odd, so its left offset is rightSpacing and its right offset is leftSpacing.
            final int itemPosition = parent.getChildPosition(view) - startPosition;
            if (itemPosition % 2 == 0) {
                outRect.left = leftSpacing;
                outRect.right = rightSpacing;
                outRect.bottom = bottomSpacing;
            } else {
                outRect.left = rightSpacing;
                outRect.right = leftSpacing;
                outRect.bottom = bottomSpacing;
            }
        }
    }
}
