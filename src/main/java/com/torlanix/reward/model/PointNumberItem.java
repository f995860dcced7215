package com.torlanix.reward.model;

/** One point badge: its number, whether the member has reached it, and a gift's tap where one is due. */
public class PointNumberItem extends RewardPointItem {
    private final int point;
    private final boolean expired;
    private final Runnable onClick;

    public PointNumberItem(int point, boolean expired, Runnable onClick) {
        this.point = point;
        this.expired = expired;
        this.onClick = onClick;
    }

    public int getPoint() {
        return point;
    }

    @Override
    public boolean isExpired() {
        return expired;
    }

    @Override
    public boolean isClickable() {
        return onClick != null;
    }

    @Override
    public Runnable getOnClick() {
        return onClick;
    }

    @Override
    public int getType() {
        return TYPE_POINT;
    }
}
