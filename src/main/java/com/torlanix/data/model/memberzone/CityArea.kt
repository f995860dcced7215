/*
 * A city, by code and display name, with the districts that belong to it; any part may be null.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

data class CityArea(
    @SerializedName("City")
    val city: String?,
    @SerializedName("CityName")
    val cityName: String?,
    @SerializedName("DistrictLists")
    val districtLists: List<DistrictList>?,
)
