/*
 * Back actions a page can request, each matched by Gson against its exact JSON name.
 */
package com.torlanix.nineyiwebview.jsievent.setapp

import com.google.gson.annotations.SerializedName

enum class HeaderBackAction {
    @SerializedName("JsiBack")
    JsiBack,
    @SerializedName("NativeBack")
    NativeBack,
    @SerializedName("Nothing")
    Nothing
}
