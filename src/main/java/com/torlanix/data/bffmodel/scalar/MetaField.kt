package com.torlanix.data.bffmodel.scalar

import com.google.gson.annotations.SerializedName

/**
 * Each JSON key is read in lower camel case or with a leading capital, so both casings parse.
 */
data class MetaField(
    @SerializedName(value = "value", alternate = ["Value"])
    val value: String,
    @SerializedName(value = "metafieldType", alternate = ["MetafieldType"])
    val type: String,
)
