/*
 * Gson model carrying the privacy policy content as one nullable string under "Data".
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

data class MemberCardPrivacyPolicy(
        @SerializedName("Data")
        val data: String?
)
