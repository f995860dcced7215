package com.torlanix.data.model.salepagev2info

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A payment method a sale page can be paid with, as the sale page info API sends it.
 */
data class PayProfileType(
    @SerializedName("LimitedBanks") val limitedBanks: List<String>? = null,
    @SerializedName("DisplayString") val displayString: String? = null,
    @SerializedName("PayProfileTypeDef") val payProfileTypeDef: String? = null,
    @SerializedName("Description") val description: String? = null,
    @SerializedName("Declaration") val declaration: String? = null,
    @SerializedName("ExtraInfo") val extraInfo: ExtraInfo? = null
) : Serializable
