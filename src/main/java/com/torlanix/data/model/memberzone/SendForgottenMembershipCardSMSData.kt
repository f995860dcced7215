/*
 * Wraps the nullable return code of the forgotten-card SMS request; Gson recognises only the three
 * listed API codes.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

data class SendForgottenMembershipCardSMSData(
    @SerializedName("ReturnCode") val returnCode: ReturnCode?,
) {
    enum class ReturnCode {
        @SerializedName("API0001") API0001,
        @SerializedName("API0002") API0002,
        @SerializedName("API0009") API0009
    }
}
