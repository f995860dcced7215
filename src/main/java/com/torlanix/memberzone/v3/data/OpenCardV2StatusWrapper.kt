/*
 * A Gson-mapped flag and name for the open-card present. emptyWrapper is the default, with the
 * card hidden and an empty name.
 */
package com.torlanix.memberzone.v3.data

import com.google.gson.annotations.SerializedName

data class OpenCardV2StatusWrapper(
    @SerializedName("shouldShowOpenCard") val shouldShowOpenCard: Boolean,
    @SerializedName("openCardPresentName") val openCardPresentName: String
) {
    companion object {
        val emptyWrapper = OpenCardV2StatusWrapper(false, "")
    }
}
