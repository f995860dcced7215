/*
 * Maps keys to MetaField entries, accepting either key casing; an instance built without arguments
 * holds an empty map.
 */
package com.torlanix.data.bffmodel.scalar

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MetaFieldModel(
    @SerializedName(value = "metafields", alternate = ["Metafields"])
    val fieldMap: Map<String, MetaField> = mapOf()
) : Parcelable
