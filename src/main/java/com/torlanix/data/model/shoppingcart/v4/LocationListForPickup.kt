package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/** The shop's stores for a store pickup (GetShoppingCartLocationList): one page of them and how many there are. */
class LocationListForPickup(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: LocationListForPickupData? = null,
)

class LocationListForPickupData(
    @SerializedName("List")
    val list: List<LocationList>? = null,
    @SerializedName("LocationCount")
    val locationCount: Int = 0,
)

/** A store where the cart can be picked up: its city, name, address and opening hours. */
class LocationList(
    @SerializedName("Id")
    val id: Int = 0,
    @SerializedName("Name")
    val name: String? = null,
    @SerializedName("CityName")
    val cityName: String? = null,
    @SerializedName("Address")
    val address: String? = null,
    @SerializedName("NormalTime")
    val normalTime: String? = null,
    @SerializedName("WeekendTime")
    val weekendTime: String? = null,
)
