package com.torlanix.reward.model;

/**
 * One row of the my-points list (RewardPointMyPointAdapter): its type picks the row's layout
 * (TYPE_DATE_INFO the header, TYPE_POINT a point badge, TYPE_BOTTOM_TEXT the footer).
 */
public abstract class RewardPointItem {
    public static final int TYPE_DATE_INFO = 0;
    public static final int TYPE_POINT = 1;
    public static final int TYPE_BOTTOM_TEXT = 2;

    public abstract int getType();

    /** The badge's point is one the member has reached. */
    public boolean isExpired() {
        return false;
    }

    /** A gift can be exchanged at the badge's point. */
    public boolean isClickable() {
        return false;
    }

    /** What a tap on the badge does; null for nothing. */
    public Runnable getOnClick() {
        return null;
    }
}
