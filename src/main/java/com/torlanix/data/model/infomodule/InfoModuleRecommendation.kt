/*
 * Gson envelope for info module recommendations: a nullable data list plus message and return
 * code.
 */
package com.torlanix.data.model.infomodule

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class InfoModuleRecommendation(
    @SerializedName("Data")
    val data: List<InfoModuleData>? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("ReturnCode")
    val returnCode: String? = null
) : Parcelable
