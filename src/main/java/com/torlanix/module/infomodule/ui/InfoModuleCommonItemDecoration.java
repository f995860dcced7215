/*
 * Sets spacing around each list item: fixed left and right margins, a caller-chosen top offset for
 * the first item only, and a bottom gap that is larger for the last item of a list with more than
 * one entry.
 */
package com.torlanix.module.infomodule.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.utils.ui.UiUtils;
import com.torlanix.module.base.R;

/**
 * The first-item offset is a pixel value applied as that item's top margin; all later items get a
 * top margin of 0.
 */
public class InfoModuleCommonItemDecoration extends RecyclerView.ItemDecoration {
    public int firstItemOffset;
    public InfoModuleCommonItemDecoration(int firstItemOffset) {
        this.firstItemOffset = firstItemOffset;
    }
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // RecyclerView.NO_POSITION (-1) is returned for a view it can't place; that value falls
        // into the else branch and gets the regular spacing.
        int currentItem = parent.getChildAdapterPosition(view);
        int bottom = UiUtils.getDimenPixelSize(R.dimen.middle_space);

        int left = UiUtils.getDimenPixelSize(R.dimen.middle_margin_left);
        int right = UiUtils.getDimenPixelSize(R.dimen.middle_margin_right);
        int top;
        if (currentItem == 0) {
            top = firstItemOffset;
        } else {
            // Despite its name this holds the last index: with 5 items it is 4, so position 4
            // takes the larger bottom margin.
            int totalItemCount = parent.getAdapter().getItemCount() - 1;
            // the last item gets the larger bottom margin
            if (totalItemCount > 0 && currentItem == totalItemCount) {
                bottom = UiUtils.getDimenPixelSize(R.dimen.middle_margin_bottom);
            }
            top = 0;
        }
        outRect.set(left, top, right, bottom);
    }
}
