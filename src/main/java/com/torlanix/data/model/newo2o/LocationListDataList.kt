package com.torlanix.data.model.newo2o

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A store (location) of the shop: its name and the code it has outside the shop's system, where it
 * is (city, address, coordinates, or the server's distance from the asked point), how to reach it,
 * its picture and what it offers (the store list's tags). [type] is the list's row type: 0 a store,
 * 1 the "more than the list shows" row. [isDelete] and [isInvisible]: the store is closed or hidden
 * (a coupon taken there can no longer be picked up).
 */
@Parcelize
class LocationListDataList(
    @SerializedName("Name")
    val name: String? = null,
    @SerializedName("OuterLocationCode")
    val outerLocationCode: String? = null,
    @SerializedName("Id")
    val id: Int = 0,
    @SerializedName("CityName")
    val cityName: String? = null,
    @SerializedName("Address")
    val address: String? = null,
    @SerializedName("Tel")
    val tel: String? = null,
    @SerializedName("TelPrepend")
    val telPrepend: String? = null,
    @SerializedName("Mobile")
    val mobile: String? = null,
    @SerializedName("Latitude")
    val latitude: String? = null,
    @SerializedName("Longitude")
    val longitude: String? = null,
    @SerializedName("Distance")
    val distance: String? = null,
    /** 1 for a store in the shop's own country, 0 for one overseas. */
    @SerializedName("Domestic")
    val domestic: Int = 1,
    @SerializedName("ImageUrl")
    val imageUrl: String? = null,
    @SerializedName("BusinessType")
    val businessType: BusinessType? = null,
    @SerializedName("IsAvailableLocationPickup")
    val isAvailableLocationPickup: Boolean = false,
    @SerializedName("CreditCard")
    val creditCard: Int = 0,
    @SerializedName("Wifi")
    val wifi: Int = 0,
    @SerializedName("Parking")
    val parking: Int = 0,
    @SerializedName("IsAcceptTravelCard")
    val isAcceptTravelCard: Boolean = false,
    @SerializedName("BusinessHours")
    val businessHours: String? = null,
    var type: Int = 0,
    @SerializedName("IsDelete")
    val isDelete: Boolean = false,
    @SerializedName("IsInvisible")
    val isInvisible: Boolean = false,
) : Parcelable
