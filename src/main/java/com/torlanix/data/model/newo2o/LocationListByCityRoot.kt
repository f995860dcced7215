package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName

/** One page of the shop's stores in a city, an area or overseas: its return code and the stores. */
class LocationListByCityRoot(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val datum: LocationListData = LocationListData(),
)
