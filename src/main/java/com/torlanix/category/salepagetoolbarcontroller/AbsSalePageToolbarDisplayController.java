/*
 * Supplies shared helpers for RecyclerView scroll listeners that slide toolbar views along with
 * the list. The helpers stop running animations, read a view's visual bottom, detect that the list
 * shows its last item in full, and clamp a view's vertical offset as the list scrolls.
 */
package com.torlanix.category.salepagetoolbarcontroller;

import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbsSalePageToolbarDisplayController extends RecyclerView.OnScrollListener {
    /**
     * Cancels both the view's Animation and its ViewPropertyAnimator, so the translation read
     * afterwards is where the view stopped.
     */
    public void resetAnimation(View view) {
        Animation animation = view.getAnimation();
        if (animation != null) {
            animation.cancel();
        }
        view.clearAnimation();
        view.animate().cancel();
    }

    public float getTranslatedBottom(View view) {
        // Adds the current translation to the layout bottom; for example, bottom 200 with
        // translationY -80 gives 120.
        return view.getBottom() + view.getTranslationY();
    }

    public class Const {
    }

    /**
     * 確認是否已經在底部
     */
    public boolean isAtBottom(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();

        int childCount = layoutManager.getChildCount();
        View lastView = recyclerView.getChildAt(childCount - 1);
        int position = recyclerView.getChildPosition(lastView);

        // the last visible child is not the adapter's last item
        if (position != adapter.getItemCount() - 1) {
            return false;
        }

        // no item is displayed yet
        if (position == -1) {
            return false;
        }

        int bottomOfLastItem = layoutManager.getDecoratedBottom(lastView);
        int bottomOfRecyclerView = recyclerView.getBottom() - recyclerView.getPaddingBottom();

        return !(bottomOfLastItem > bottomOfRecyclerView);
    }

    public void clampTranslationY(View view, int dy, int limit) {
        // Keeps the offset within [limit, 0], so limit should be zero or negative. For example,
        // translationY -20 with dy 30 and limit -40 gives -50, which is clamped to -40.
        float translationY = view.getTranslationY() - dy;
        if (translationY < limit) {
            translationY = limit;
        } else if (translationY > 0) {
            translationY = 0;
        }
        view.setTranslationY(translationY);
    }
}
