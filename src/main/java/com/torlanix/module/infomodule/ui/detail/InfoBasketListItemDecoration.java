/*
 * Adds only left and right insets to items laid out side by side. Every item gets a 10dp right
 * inset, and only the item at adapter position 0 also gets a 10dp left inset, so the row starts
 * and ends with a 10dp gap.
 */
package com.torlanix.module.infomodule.ui.detail;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.ui.UiUtils;
import com.torlanix.base.views.multiadapter.MultiAdapterV2;

public class InfoBasketListItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The casts require a LinearLayoutManager and a MultiAdapterV2; any other layout manager
        // or adapter throws ClassCastException here.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        MultiAdapterV2 adapter = (MultiAdapterV2) parent.getAdapter();
        // A view being removed can report RecyclerView.NO_POSITION (-1), which falls through to
        // the default 0 left inset.
        int vhPosition = parent.getChildAdapterPosition(view);
        int itemCount = adapter.getItemCount();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        int left = 0;
        int right = UiUtils.dpToPx(10.f, TorlaNixApp.getResources().getDisplayMetrics());

        if (vhPosition == 0) {
            left = UiUtils.dpToPx(10.f, TorlaNixApp.getResources().getDisplayMetrics());
        } else if (lastPosition == (itemCount - 1)) {
            right = UiUtils.dpToPx(10.f, TorlaNixApp.getResources().getDisplayMetrics());
        }
        outRect.set(left, 0, right, 0);
    }
}
