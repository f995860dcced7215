package com.torlanix.reward.model;

/** The list's footer: the member's points (shown when they are more than the badges). */
public class PointBottomTextItem extends RewardPointItem {
    private final int currentPoint;

    public PointBottomTextItem(int currentPoint) {
        this.currentPoint = currentPoint;
    }

    public int getCurrentPoint() {
        return currentPoint;
    }

    @Override
    public int getType() {
        return TYPE_BOTTOM_TEXT;
    }
}
