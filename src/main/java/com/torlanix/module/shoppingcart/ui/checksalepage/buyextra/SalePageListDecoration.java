/*
 * Item spacing for the horizontal sale-page list. Both sizes are resolved once from resources when
 * the decoration is built.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.buyextra;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.utils.ui.UiUtils;
import com.torlanix.module.base.R;

/**
 * Adds a leading offset before the first item and a small space after every item.
 */
public class SalePageListDecoration extends RecyclerView.ItemDecoration {

    public final int smallSpace;
    public int firstItemOffset;

    public SalePageListDecoration(Context context) {
        Resources resources = context.getResources();
        smallSpace = resources.getDimensionPixelSize(R.dimen.small_space);
        // 16 dp is converted with the display density; at density 3.0 that gives 48 px.
        firstItemOffset = UiUtils.dpToPx(16f, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only adapter position 0 gets the leading offset, so a view without a valid adapter
        // position gets none.
        int adapterPosition = parent.getChildAdapterPosition(view);
        if (adapterPosition == 0) {
            outRect.left = firstItemOffset;
        }
        // Every item, the last one included, gets the small trailing space.
        outRect.right = smallSpace;
    }
}
