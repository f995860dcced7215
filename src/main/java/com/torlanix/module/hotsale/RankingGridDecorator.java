/*
 * Adds spacing around each RecyclerView item. Every item gets left, right and bottom insets from
 * dimension resources. Only the item that getChildPosition reports at position 0 also gets
 * topMargin above it.
 */
package com.torlanix.module.hotsale;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.utils.ui.UiUtils;

public class RankingGridDecorator extends RecyclerView.ItemDecoration {

    public int topMargin;

    public RankingGridDecorator(int topMargin) {
        super();
        this.topMargin = topMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int leftMargin = UiUtils.getDimenPixelSize(com.torlanix.module.base.R.dimen.small_margin_left);
        int rightMargin = UiUtils.getDimenPixelSize(com.torlanix.module.base.R.dimen.small_margin_right);
        int bottomMargin = UiUtils.getDimenPixelSize(com.torlanix.module.base.R.dimen.small_margin_bottom);

        // For example, with topMargin 24, item 0 gets a top inset of 24 while item 1 gets no top
        // inset from this code, so the extra gap sits only above the first item.
        int position = parent.getChildPosition(view);
        if (position == 0) {
            outRect.top = topMargin;
        }

        outRect.left = leftMargin;
        outRect.right = rightMargin;
        outRect.bottom = bottomMargin;
    }
}
