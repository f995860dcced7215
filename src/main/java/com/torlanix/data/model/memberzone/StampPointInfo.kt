/*
 * Holds a stamp point reply: a return code, plus a data block that carries a nullable count.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

data class StampPointInfo(
    @SerializedName("ReturnCode")
    val returnCode: ReturnCode? = null,

    @SerializedName("Data")
    val data: Data? = null,
) {

    /**
     * Only API0001 is listed, so for Gson any other code reads as null.
     */
    enum class ReturnCode {
        @SerializedName("API0001")
        API0001
    }

    data class Data(
        @SerializedName("Count")
        val count: Int?,
    )
}
