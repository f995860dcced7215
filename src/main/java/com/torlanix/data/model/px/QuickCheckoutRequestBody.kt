/*
 * Holds a single string that Gson writes under the JSON key "Data".
 */
package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

data class QuickCheckoutRequestBody(
    @SerializedName("Data")
    val data: String,
)
