/*
 * Holds one metafield value and type; Gson accepts either camelCase or capitalized keys, and
 * Parcelize lets it be written to a Parcel.
 */
package com.torlanix.data.bffmodel.scalar

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MetaField(
    @SerializedName(value = "value", alternate = ["Value"])
    val value: String,
    @SerializedName(value = "metafieldType", alternate = ["MetafieldType"])
    val type: String,
) : Parcelable
