package com.torlanix.data.model.activity;

/** One activity (event page) of the sidebar's activity menu: its id and name. */
public class ActivityListData {
    private String activityId;
    private String activityName;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }
}
