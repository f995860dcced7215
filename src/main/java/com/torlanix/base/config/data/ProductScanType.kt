/*
 * Two scan types. Gson maps the lowercase JSON strings to these constants.
 */
package com.torlanix.base.config.data

import com.google.gson.annotations.SerializedName

enum class ProductScanType {

    @SerializedName("standard")
    Standard,

    @SerializedName("poya")
    Poya
}
