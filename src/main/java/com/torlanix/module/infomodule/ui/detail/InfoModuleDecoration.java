/*
 * Lays out InfoModuleGridViewHolder items in two columns by alternating insets, and other holders
 * get no offsets. startOffset shifts the parity so the count starts at the first grid item.
 */
package com.torlanix.module.infomodule.ui.detail;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.utils.ui.UiUtils;
import com.torlanix.module.base.R;
import com.torlanix.module.infomodule.ui.detail.viewholder.InfoModuleGridViewHolder;

public class InfoModuleDecoration extends RecyclerView.ItemDecoration {
    /**
     * Number of adapter positions before the first grid cell; set it when non-grid rows come
     * before the grid.
     */
    public int startOffset = 0;

    public InfoModuleDecoration() {
    }

    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        int left =UiUtils.getDimenPixelSize(R.dimen.middle_margin_left);
        int right = UiUtils.getDimenPixelSize(R.dimen.middle_margin_right);
        int bottom = UiUtils.getDimenPixelSize(R.dimen.small_margin_bottom);
        // Half of the xsmall space goes on the inner edge of each cell, so two neighbouring cells
        // together leave the full xsmall gap.
        int space = UiUtils.getDimenPixelSize(R.dimen.xsmall_space)/2;

        if (viewHolder instanceof InfoModuleGridViewHolder) {
            // Example: with startOffset 1, position 1 gives 0, a left cell with the outer left
            // margin, and position 2 gives 1, a right cell. A position below startOffset gives a
            // negative remainder and takes the right-cell branch.
            if (((parent.getChildPosition(view)-startOffset)%2) == 0) {
                outRect.left = left;
                outRect.right = space;
                outRect.bottom = bottom;
            } else {
                outRect.left = space;
                outRect.right = right;
                outRect.bottom = bottom;
            }
        }
    }
}
