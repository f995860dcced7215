package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/** One delivery period a regular-order sale page offers, e.g. every 2 weeks. */
data class DeliveryPeriodList(
    @SerializedName("PeriodValue")
    val periodValue: Int,
    @SerializedName("PeriodName")
    val periodName: String,
    @SerializedName("PeriodTypeDef")
    val periodTypeDef: String,
)
