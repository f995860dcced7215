/*
 * Reads a single return code, which Gson maps from the JSON string to one of five enum constants
 * through each constant's @SerializedName.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

data class IsMemberCardForgottenEnable(
    @SerializedName("ReturnCode") val returnCode: ReturnCode,
) {
    enum class ReturnCode {
        @SerializedName("API0001") API0001,
        @SerializedName("API0002") API0002,
        @SerializedName("API0007") API0007,
        @SerializedName("API0008") API0008,
        @SerializedName("API0009") API0009,
    }
}
