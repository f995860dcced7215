package com.torlanix.data.model.locationwizard

import com.google.gson.annotations.SerializedName

/** GetMemberInfo answer: the signed-in member's code and phone, shown on a reward gift's redeem page. */
data class LocationWizardMemberInfoRoot(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val data: Data? = null,
    @SerializedName("Message")
    val message: String? = null,
) {
    data class Data(
        @SerializedName("MemberCode")
        val memberCode: String? = null,
        @SerializedName("CellPhone")
        val cellPhone: String? = null,
    )
}
