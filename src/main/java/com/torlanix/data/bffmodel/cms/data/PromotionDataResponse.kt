package com.torlanix.data.bffmodel.cms.data

import com.google.gson.annotations.SerializedName

/**
 * One promotion of the ActivityB module: its id, name, period and whether it is a
 * promotion-engine promotion (which opens through its own route).
 */
data class PromotionDataResponse(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("startDateTime")
    val startDateTime: String? = null,
    @SerializedName("endDateTime")
    val endDateTime: String? = null,
    @SerializedName("isPromotionEngine")
    val isPromotionEngine: Boolean? = null,
)
