/*
 * Gson model of a scanned product's result, mapping capitalized JSON keys to fields and nesting
 * its sale page and per-brand store prices.
 */
package com.torlanix.data.model.scan.poya

import com.google.gson.annotations.SerializedName

data class ScanResultData(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("InternationalCode")
    val internationalCode: String,
    @SerializedName("IsShowPrice")
    val isShowPrice: Boolean,
    @SerializedName("Name")
    val name: String,
    @SerializedName("SalePage")
    val salePage: ScanResultSalePage,
    @SerializedName("StorePrices")
    val storePrices: List<StorePrice>,
)
