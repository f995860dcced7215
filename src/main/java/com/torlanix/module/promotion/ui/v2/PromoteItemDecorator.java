/*
 * Spaces promotion list items: an optional gap below position 1, and for each position from
 * headerCount on an 8 dp top gap plus side margins that alternate between two columns.
 */
package com.torlanix.module.promotion.ui.v2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.ui.UiUtils;

public class PromoteItemDecorator extends RecyclerView.ItemDecoration {

    /**
     * When true, position 1 gets an 8 dp bottom gap and no column margins, even if it lies past
     * the headers.
     */
    public boolean hasBottomOffset;
    public int headerCount;

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildLayoutPosition(view);
        // 商品項目加上間隔。
        if (this.hasBottomOffset && itemPosition == 1) {
            outRect.bottom = UiUtils.dpToPx(8f, TorlaNixApp.getResources2().getDisplayMetrics());
        } else if (itemPosition >= headerCount) {
            outRect.top = UiUtils.dpToPx(8f, TorlaNixApp.getResources2().getDisplayMetrics());
            // Counting from the first non-header item, even offsets get 16 dp left and 4 dp right,
            // odd ones the reverse; with headerCount 3, position 3 sits left and 4 right.
            if ((itemPosition - headerCount) % 2 == 0) {
                outRect.right = UiUtils.dpToPx(4f, TorlaNixApp.getResources2().getDisplayMetrics());
                outRect.left = UiUtils.dpToPx(16f, TorlaNixApp.getResources2().getDisplayMetrics());
            } else {
                outRect.right = UiUtils.dpToPx(16f, TorlaNixApp.getResources2().getDisplayMetrics());
                outRect.left = UiUtils.dpToPx(4f, TorlaNixApp.getResources2().getDisplayMetrics());
            }

        }
    }
}
