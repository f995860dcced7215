/*
 * Adds spacing around every item in a RecyclerView list: each item gets left and right margins and
 * a bottom gap read from dimension resources. Only the item at adapter position 0 also gets the
 * top offset passed to the constructor.
 */
package com.torlanix.module.promotion.ui.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.TorlaNixApp;
import com.torlanix.module.base.R;

public class PromotionDiscountItemDecoration extends RecyclerView.ItemDecoration {

    public int firstItemTopOffset;

    public PromotionDiscountItemDecoration(int firstItemTopOffset) {
        super();
        this.firstItemTopOffset = firstItemTopOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int innerMargin = TorlaNixApp.getResources2().getDimensionPixelSize(R.dimen.middle_space);
        int leftMargin = TorlaNixApp.getResources2().getDimensionPixelSize(R.dimen.middle_margin_left);
        int rightMargin = TorlaNixApp.getResources2().getDimensionPixelSize(R.dimen.middle_margin_right);
        int leftOffset;
        int rightOffset;
        int bottomOffset = innerMargin;

        // add OuterMargin
        leftOffset = leftMargin;
        rightOffset = rightMargin;

        // This is the adapter position, not the layout position. A view being removed reports
        // RecyclerView.NO_POSITION (-1), so it gets a zero top offset.
        int position = parent.getChildAdapterPosition(view);
        int topOffset = 0;
        if (position == 0) {
            topOffset = firstItemTopOffset;
        }

        outRect.set(leftOffset, topOffset, rightOffset, bottomOffset);
    }

}
