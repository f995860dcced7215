/*
 * Holds one district entry read from JSON: a district value, its name and a zip code read as an
 * Int, each nullable.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

data class DistrictList(
    @SerializedName("District")
    val district: String?,
    @SerializedName("DistrictName")
    val districtName: String?,
    @SerializedName("ZipCode")
    val zipCode: Int?,
)
