package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName

/** The shop's cities with stores, each with its areas (GetCityAreaList): the store list's and the store-stock query's city and area choice. */
class CityAreaListRoot(
    @SerializedName("ReturnCode")
    var returnCode: String? = null,
    @SerializedName("Message")
    var message: String? = null,
    @SerializedName("Data")
    var cityAreaListData: CityAreaListData = CityAreaListData(),
)

/** The cities, and whether the shop has stores overseas. */
class CityAreaListData(
    @SerializedName("List")
    var lists: ArrayList<CityAreaListDataList> = ArrayList(),
    @SerializedName("IsOverseaLocationExist")
    var isOverseaLocationExist: Boolean = false,
)

/** A city and its areas; [type] is its row in the store tree (0 all stores, 1 a city, 3 overseas). */
class CityAreaListDataList(
    @SerializedName("Id")
    var id: Int = 0,
    @SerializedName("Title")
    var title: String = "",
    @SerializedName("AreaList")
    var cityAreaDataAreaLists: ArrayList<CityAreaDataAreaList> = ArrayList(),
    var type: Int = 0,
)

/** An area of a city; [type] is 2 in the store tree. */
class CityAreaDataAreaList(
    @SerializedName("Id")
    var id: Int = 0,
    @SerializedName("Title")
    var title: String = "",
    var type: Int = 0,
)
