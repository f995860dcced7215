/*
 * Loads one shop's location lists through WebApiClient, with every call keyed by the shopId given
 * at construction. The paginated, area, city and overseas methods return the server's list as it
 * comes. Only getShopLocationList changes the data: it may sort the items, sets every item's type
 * to 0, and can add one marker item of type 1 at the end.
 */
package com.torlanix.o2oshop.newlocation

import com.torlanix.base.api.WebApiClient
import com.torlanix.base.helper.NyLocation
import com.torlanix.data.model.newo2o.CityAreaListRoot
import com.torlanix.data.model.newo2o.LocationListDataList
import java.util.Collections

class O2OLocationListRepo(val shopId: Int) {

  suspend fun getOverseaLocationList(startIndex: Int, maxCount: Int): List<LocationListDataList> {
    return WebApiClient.getOverseaLocationList(shopId, startIndex, maxCount).datum.lists
  }

  suspend fun getCityAreaList(): CityAreaListRoot {
    return WebApiClient.getShopCityAreaList(shopId)
  }

  suspend fun getShopLocationList(location: NyLocation): List<LocationListDataList> {
    val data = WebApiClient.getShopLocationList(shopId, location.latitude, location.longitude).datum
    val newDistanceComparator = NewDistanceComparator()
    newDistanceComparator.setOrigin(location.latitude, location.longitude)

    val result = data.lists
    // Sorting happens only when the server has not already ordered the stores, and it uses a
    // comparator whose origin is the requested coordinates.
    if (!data.isStoreSort) {
      Collections.sort(result, newDistanceComparator)
    }

    // Types are reset before the marker is added, so only the appended item can carry type 1.
    result.forEach { it.type = 0 }

    // more than 100 locations: append an extra item of type 1
    if (data.locationCount > 100) {
      val error = LocationListDataList()
      error.type = 1
      result.add(error)
    }
    return result
  }

  suspend fun getShopLocationListByArea(selectId: Int, startIndex: Int, maxCount: Int): List<LocationListDataList> {
    return WebApiClient.getShopLocationListByArea(shopId, selectId, startIndex, maxCount).datum.lists
  }

  suspend fun getShopLocationListByCity(selectId: Int, startIndex: Int, maxCount: Int): List<LocationListDataList> {
    return WebApiClient.getLocationListByCity(shopId, selectId, startIndex, maxCount).datum.lists
  }
}
