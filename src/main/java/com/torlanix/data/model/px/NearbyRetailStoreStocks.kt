/*
 * Gson model of nearby store stock: returnCode is the raw string, Data holds the optional location
 * list, and ReturnCode maps the raw code to an outcome.
 */
package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

data class NearbyRetailStoreStocks(
    @SerializedName("ReturnCode")
    val returnCode: String,
    @SerializedName("Data")
    val data: Data?
) {
    data class Data(
        @SerializedName("LocationList")
        val locationList: List<LocationStock>?
    )

    data class LocationStock(
        @SerializedName("SalePageId")
        val salePageId: Int,
        @SerializedName("LocationId")
        val locationId: Int,
        @SerializedName("LocationName")
        val locationName: String,
        @SerializedName("Distance")
        val distance: Int,
        @SerializedName("SellingQty")
        val qty: Int
    )

    enum class ReturnCode(val code: String) {
        Success("API0001"),
        Busy("API0002"),
        Unknown("Unknown");

        companion object {
            /**
             * Matches each constant's code exactly, so "API0002" gives Busy, while null, "api0001"
             * or any unlisted string gives Unknown.
             */
            fun from(code: String?): ReturnCode {
                return values().firstOrNull { it.code == code } ?: Unknown
            }
        }
    }
}
