/*
 * Gson reads the referee insert answer into these classes: a return code, and under Data the
 * register type, location name and name.
 */
package com.torlanix.data.model.referee

import com.google.gson.annotations.SerializedName

data class RefereeInsert(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val data: Data? = null,
) {
    data class Data(
        @SerializedName("RegisterType")
        val registerType: RefereeRegisterType?,
        @SerializedName("LocationName")
        val locationName: String?,
        @SerializedName("Name")
        val name: String?,
    )
}
