package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName

/** The shop's stores near a point (GetLocationList): its return code and the stores. */
class LocationListRoot(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val datum: LocationListData = LocationListData(),
)

/** The stores, whether the server has already ordered them, and how many the shop has in all. */
class LocationListData(
    @SerializedName("List")
    val lists: MutableList<LocationListDataList> = mutableListOf(),
    @SerializedName("IsStoreSort")
    val isStoreSort: Boolean = false,
    @SerializedName("LocationCount")
    val locationCount: Int = 0,
)
