package com.torlanix.data.model.activity

/** One activity (event page) of the sidebar's activity menu: its id and name. */
class ActivityListData {
    var activityId: String? = null
    var activityName: String? = null
}
