/*
 * Slides a single tab bar up as the list scrolls down and snaps it to shown or hidden when the
 * list comes to rest. An enabled flag turns every action off. onScrolled adds dy to scrollOffset
 * and clamps the bar's translationY within [-tabBarHeight, 0]. onScrollStateChanged calls
 * snapToNearestState only when the list goes idle.
 */
package com.torlanix.category.salepagetoolbarcontroller;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 控制 SalepageTabBar 的捲動和隱藏
 */
public class TabBarController extends AbsSalePageToolbarDisplayController {
    /**
     * While false, onScrolled returns before touching scrollOffset, so scrolling done while
     * disabled is not counted.
     */
    public boolean enabled;
    public int tabBarHeight;
    public View tabBarView;
    public int scrollOffset = 0;
    /**
     * Added to tabBarHeight in getTotalHeight; nothing else here reads it.
     */
    public int extraHeight;

    public TabBarController(View categoryTreeView, int categoryTreeHeight, int extraHeight) {
        // The parameters are stored as the tab bar view and its height, and enabled starts true.
        this.tabBarView = categoryTreeView;
        this.tabBarHeight = categoryTreeHeight;
        this.extraHeight = extraHeight;
        this.enabled = true;
    }

    private void hideTabBar() {
        if (!enabled) {
            return;
        }

        tabBarView.animate()
                .translationY(-tabBarHeight)
                .setDuration(300)
                .start();
    }

    private boolean isTabBarVisible() {
        int ty = Math.abs((int) tabBarView.getTranslationY());
        return ty <= tabBarHeight / 2;
    }

    private void showTabBar() {
        if (!enabled) {
            return;
        }

        tabBarView.animate()
                .translationY(0f)
                .setDuration(300)
                .start();
    }

    private void scrollTabBar(int dy) {
        if (!enabled) {
            return;
        }

        clampTranslationY(tabBarView, dy, -tabBarHeight);
    }

    private void snapToNearestState(RecyclerView recyclerView) {
        if (!enabled) {
            return;
        }

        resetAnimation(tabBarView);

        float bottom = getTranslatedBottom(tabBarView);
        // A translated bottom of exactly 0 ends the snap with no change.
        if (bottom == 0) {
            return;
        }

        if (isTabBarVisible()) {
            showTabBar();
        } else {
            if (scrollOffset >= tabBarHeight) {
                hideTabBar();
            } else if (!isAtBottom(recyclerView)) {
                // Scrolling the list by the bar's visible bottom drives onScrolled with that much
                // dy, which lifts the bar by the same amount.
                recyclerView.smoothScrollBy(0, (int) bottom);
            }
        }
    }

    public int getTotalHeight() {
        return tabBarHeight + extraHeight;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (enabled && newState == RecyclerView.SCROLL_STATE_IDLE) {
            snapToNearestState(recyclerView);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!enabled) {
            return;
        }

        scrollOffset += dy;
        scrollTabBar(dy);
    }
}
