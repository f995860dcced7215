/*
 * Adds horizontal gaps around items in a horizontal list. The first adapter position gets 16 dp on
 * its left and 15 dp on its right, every other item gets only 15 dp on its right, and no item gets
 * a vertical offset.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.ui.UiUtils;

public class ReachQtyMySalePageItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int right = 0;
        int left = 0;
        // For a view being removed, getChildAdapterPosition can return NO_POSITION (-1). That
        // value takes the else branch and gets only the right gap.
        int position = parent.getChildAdapterPosition(view);

        if (position == 0) {
            left = UiUtils.dpToPx(16.0f, TorlaNixApp.getResources2().getDisplayMetrics());
            right = UiUtils.dpToPx(15.0f, TorlaNixApp.getResources2().getDisplayMetrics());
        } else {
            right = UiUtils.dpToPx(15.0f, TorlaNixApp.getResources2().getDisplayMetrics());
        }

        outRect.set(left, 0, right, 0);
    }
}
