/*
 * Adds a fixed margin around every item of a RecyclerView: the left, right and bottom offsets come
 * from dimension resources read through the app-wide resources, and the top offset is never set
 * here.
 */
package com.torlanix.trace;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.TorlaNixApp;
import com.torlanix.module.base.R;

public class TraceItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = TorlaNixApp.getResources2().getDimensionPixelSize(R.dimen.small_margin_left);
        outRect.right = TorlaNixApp.getResources2().getDimensionPixelSize(R.dimen.small_margin_right);
        outRect.bottom = TorlaNixApp.getResources2().getDimensionPixelSize(R.dimen.xsmall_space);
    }
}
