/*
 * Gives every basket list item a 12 dp gap on the right and no space on the other sides,
 * converting to pixels with the app's display metrics on each call.
 */
package com.torlanix.module.promotion.ui.basket;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.ui.UiUtils;

public class BasketItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int offset = 0;
        int rightSpace = UiUtils.dpToPx(12f, TorlaNixApp.getResources2().getDisplayMetrics());
        outRect.set(offset, offset, rightSpace, offset);
    }
}
