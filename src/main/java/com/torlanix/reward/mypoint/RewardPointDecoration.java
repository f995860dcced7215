/*
 * Adds spacing around point badge cells only; items with any other holder keep zero offsets. Each
 * badge starts with sideSpacing on all sides, then chosen sides widen to edgeSpacing by adapter
 * position.
 */
package com.torlanix.reward.mypoint;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.ui.UiUtils;

public class RewardPointDecoration extends RecyclerView.ItemDecoration {
    public int sideSpacing;
    public int edgeSpacing;

    {
        // The instance initializer runs on construction, so both spacings are set from app-wide
        // display metrics before the first layout.
        computeSpacing();
    }

    public void computeSpacing() {
        sideSpacing = UiUtils.dpToPx(10.0f, TorlaNixApp.getResources2().getDisplayMetrics());
        edgeSpacing = UiUtils.dpToPx(16.0f, TorlaNixApp.getResources2().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);

        if (holder instanceof RewardPointDetailViewHolder.PointViewHolder) {
            int position = parent.getChildPosition(view);

            outRect.set(sideSpacing, sideSpacing, sideSpacing, sideSpacing);
            // Example: position 3 gets a 16dp top, 50 a 16dp bottom, and 20 neither.
            if (position <= 5) {
                outRect.top = edgeSpacing;
            } else if (position >= 46) {
                outRect.bottom = edgeSpacing;
            }

            // Position 10 gives 0 and widens the right; 11 gives 1 and widens the left; remainders
            // 2 to 4 keep 10dp sides.
            final int i = position % 5;
            if (i == 0) {
                outRect.right = edgeSpacing;
            } else if (i == 1) {
                outRect.left = edgeSpacing;
            }
        }
    }
}
