/*
 * Adds a one-dp gap under each RecyclerView item, with the pixel size worked out once from the
 * app's display metrics.
 */
package com.torlanix.notify;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.ui.UiUtils;

public class NotifySpaceDecoration extends RecyclerView.ItemDecoration {

    public int space;

    public NotifySpaceDecoration() {
        this.space = UiUtils.dpToPx(1F, TorlaNixApp.getResources2().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
