package com.torlanix.data.model.newo2o

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A store (location) of the shop: its name and the code it has outside the shop's system. */
@Parcelize
class LocationListDataList(
    @SerializedName("Name")
    val name: String? = null,
    @SerializedName("OuterLocationCode")
    val outerLocationCode: String? = null,
) : Parcelable
