package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName

/** GetLocationDetailList answer: the asked stores. */
class LocationDetailRoot(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Data")
    val data: List<LocationListDataList>,
)
