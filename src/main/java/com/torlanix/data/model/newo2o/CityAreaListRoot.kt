package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName

/** The shop's cities with their areas where it has stores (WebApi GetCityAreaList). */
class CityAreaListRoot {
    @SerializedName("ReturnCode")
    var returnCode: String? = null

    @SerializedName("Message")
    var message: String? = null

    @SerializedName("Data")
    var cityAreaListData: CityAreaListData = CityAreaListData()
}

/** The cities, and whether the shop also has stores overseas. */
class CityAreaListData {
    @SerializedName("List")
    var lists: ArrayList<CityAreaListDataList> = ArrayList()

    @SerializedName("IsOverseaLocationExist")
    var isOverseaLocationExist: Boolean = false
}

/** One city and its areas; [type] is the row kind the store tree gives it. */
class CityAreaListDataList {
    @SerializedName("Id")
    var id: Int = 0

    @SerializedName("Title")
    var title: String = ""

    @SerializedName("AreaList")
    var cityAreaDataAreaLists: ArrayList<CityAreaDataAreaList>? = null

    var type: Int = 0
}

/** One area of a city; [type] is the row kind the store tree gives it. */
class CityAreaDataAreaList {
    @SerializedName("Id")
    var id: Int = 0

    @SerializedName("Title")
    var title: String = ""

    var type: Int = 0
}
