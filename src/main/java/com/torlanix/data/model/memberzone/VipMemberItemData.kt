/*
 * Holds the member field rows, which Data.Members returns as a list of VipMemberItemCommon.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

data class VipMemberItemData(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Data")
    val datum: Datum,
) {
    data class Datum(
        @SerializedName("Members")
        val members: List<VipMemberItemCommon>,
    )
}
