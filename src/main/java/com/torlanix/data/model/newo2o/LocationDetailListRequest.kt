package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName

/**
 * Body of GetLocationDetailList: the stores of the shop whose details are asked.
 */
data class LocationDetailListRequest(
    @SerializedName("shopId") val shopId: Int,
    @SerializedName("locationIdList") val locationIdList: List<Int>,
)
