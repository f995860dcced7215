/*
 * Moves a category tree view and a tab bar view up and down as a RecyclerView scrolls, then snaps
 * them to shown or hidden once scrolling stops. onScrolled shifts the views' translationY by each
 * dy and adds dy to scrollOffset. onScrollStateChanged runs snapToNearestState when the list goes
 * idle and stops animations when a drag starts. The view, height and limit fields are public and
 * must be set before the listener is attached; each limit is the lowest translationY its view may
 * reach.
 */
package com.torlanix.category.salepagetoolbarcontroller;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 控制 CategoryTree 和 SalepageTabBar 的捲動和隱藏
 */
public class CategoryTreeAndTabbarController extends AbsSalePageToolbarDisplayController {
    public int categoryTreeHeight;
    public int tabBarHeight;
    public int categoryTreeLimit;
    public int tabBarLimit;
    public View categoryTreeView;
    public View tabBarView;
    /**
     * Running sum of every dy seen by onScrolled, starting at 0. It is compared with the bar
     * heights to choose between hiding a view and scrolling the list back.
     */
    public int scrollOffset;

    public final void hideCategoryTree() {
        categoryTreeView.animate()
                .translationY(-categoryTreeHeight)
                .setDuration(300)
                .start();
    }

    public final void hideTabBar() {
        tabBarView.animate()
                .translationY(-tabBarHeight)
                .setDuration(300)
                .start();
    }

    public final void hideCategoryTreeAndTabBar() {
        // Only tabBarView moves here, by the combined heights; hideCategoryTree moves the tree.
        tabBarView.animate()
                .translationY(-(categoryTreeHeight + tabBarHeight))
                .setDuration(300)
                .start();
    }

    public final boolean isCategoryTreeVisible() {
        int ty = Math.abs((int) categoryTreeView.getTranslationY());
        // Integer division sets the threshold; for example, a height of 150 still counts as
        // visible up to 50 px of upward offset.
        return ty <= categoryTreeHeight / 3;
    }

    public final boolean isTabBarVisible() {
        // At the top of the list the bar always counts as visible, whatever its offset.
        if (scrollOffset == 0) {
            return true;
        }

        int ty = Math.abs((int) tabBarView.getTranslationY());
        return ty <= tabBarHeight / 2;
    }

    public final void showCategoryTree() {
        categoryTreeView.animate()
                .translationY(0f)
                .setDuration(300)
                .start();
    }

    public final void showTabBar() {
        tabBarView.animate()
                .translationY(0f)
                .setDuration(300)
                .start();
    }

    public final void scrollCategoryTree(int dy) {
        clampTranslationY(categoryTreeView, dy, categoryTreeLimit);
    }


    public final void scrollTabBar(int dy) {
        clampTranslationY(tabBarView, dy, tabBarLimit);
    }

    public final void snapToNearestState(RecyclerView recyclerView) {
        // Animations are stopped first so the translations read below are the current ones.
        resetAnimation(tabBarView);
        resetAnimation(categoryTreeView);

        float bottom = getTranslatedBottom(tabBarView);
        float cBottom = getTranslatedBottom(categoryTreeView);

        if (cBottom == 0) {
            return;
        }

        if (categoryTreeView.getTranslationY() == 0) {
            if (isTabBarVisible()) {
                showTabBar();
            } else {
                if (scrollOffset >= tabBarHeight) {
                    hideTabBar();
                } else if (!isAtBottom(recyclerView)) {
                    // Scrolls the list by the gap between the two views' bottoms. That dy reaches
                    // onScrolled, which moves only the tab bar until its bottom meets the tree's
                    // bottom.
                    recyclerView.smoothScrollBy(0, (int) (bottom - cBottom));
                }
            }
        } else {
            if (isCategoryTreeVisible()) {
                showCategoryTree();
                hideTabBar();
            } else {
                if (scrollOffset >= categoryTreeHeight + tabBarHeight) {
                    hideCategoryTree();
                    hideCategoryTreeAndTabBar();
                } else if (!isAtBottom(recyclerView)) {
                    // For example, tabBarHeight 120 and a tree translationY of -90 give a 30 px
                    // scroll.
                    recyclerView.smoothScrollBy(0, (int) (tabBarHeight + categoryTreeView.getTranslationY()));
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            snapToNearestState(recyclerView);
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // cancel animation if touched
            resetAnimation(tabBarView);
            resetAnimation(categoryTreeView);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        float bottom = getTranslatedBottom(tabBarView);
        float cBottom = getTranslatedBottom(categoryTreeView);

        if (dy > 0) {
            // 往下滑
            if (bottom - dy >= cBottom) {
                // 只捲動 Tab Bar
                scrollTabBar(dy);
            } else {
                scrollTabBar(dy);
                scrollCategoryTree(dy);
            }
        } else {
            // 往上滑
            if (categoryTreeView.getTranslationY() == 0) {
                scrollTabBar(dy);
            } else {
                scrollTabBar(dy);
                scrollCategoryTree(dy);
            }
        }

        scrollOffset += dy;
    }
}
