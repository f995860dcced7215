/*
 * Adds a gap of one density-independent pixel under every RecyclerView item, leaving room for a
 * separation line between rows.
 */
package com.torlanix.memberzone.v2.loyaltypoint;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.ui.UiUtils;

public class MemberLoyaltyPointItemDecoration extends RecyclerView.ItemDecoration {

    public MemberLoyaltyPointItemDecoration() {
        super();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // for one separation line
        final int valueInPixels = UiUtils.dpToPx(1.0F, TorlaNixApp.getResources2().getDisplayMetrics());
        outRect.set(0,
                0,
                0,
                valueInPixels
        );
    }
}
