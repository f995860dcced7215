/*
 * Header icons a page can ask for, each matched by Gson against its exact JSON name.
 */
package com.torlanix.nineyiwebview.jsievent.setapp

import com.google.gson.annotations.SerializedName

enum class HeaderIcon {
    @SerializedName("Back")
    Back,
    @SerializedName("Close")
    Close,
    @SerializedName("Nothing")
    Nothing
}
