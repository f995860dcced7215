package com.torlanix.reward.model;

/** The list's header: the activity's period and its exchange period, as shown. */
public class PointDateInfoItem extends RewardPointItem {
    private final String activityTime;
    private final String exchangeTime;

    public PointDateInfoItem(String activityTime, String exchangeTime) {
        this.activityTime = activityTime;
        this.exchangeTime = exchangeTime;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    @Override
    public int getType() {
        return TYPE_DATE_INFO;
    }
}
