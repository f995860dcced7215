package com.torlanix.data.model.appmain

import com.google.gson.annotations.SerializedName

/**
 * The announcement actions already shown, kept in preferences as JSON.
 */
class Announcement {
    @SerializedName("Actions")
    var actions: MutableList<AnnouncementAction> = ArrayList()
}
