/*
 * One announcement as read from JSON. Each property is nullable and stays null when its key is
 * absent.
 */
package com.torlanix.data.model.appmain

import com.google.gson.annotations.SerializedName

class AnnouncementAction {
    @SerializedName("Code")
    var code: Int? = null

    @SerializedName("Message")
    var message: String? = null

    @SerializedName("AnnouncementId")
    var announcementId: Int? = null

    @SerializedName("Frequency")
    var frequency: String? = null
}
