/*
 * Rebuilds the city and area picker lists after the user picks an item. A city pick rebuilds both
 * lists from the raw city data, marking the chosen city and loading its areas unselected. An area
 * pick keeps the current city list and only re-marks which area is selected, matched by id.
 */
package com.torlanix.storestock

import com.torlanix.data.model.newo2o.CityAreaListDataList
import com.torlanix.storestock.data.StoreDistrictItem
import com.torlanix.storestock.data.StoreDistrictType
import com.torlanix.storestock.data.StoreDistrictWrapper

class StoreStockParser {
    fun buildDistrictWrapper(
        data: List<CityAreaListDataList>,
        storeDistrictInfo: StoreDistrictWrapper,
        selectedType: StoreDistrictType,
        selectedItem: StoreDistrictItem,
    ): StoreDistrictWrapper {
        return when (selectedType) {
            StoreDistrictType.CITY -> {
                val cityList = data.map {
                    StoreDistrictItem(it.id, it.title, it.id == selectedItem.id)
                }
                // lastOrNull means that if city ids repeat, the areas of the last match are used;
                // an unknown id or a city without areas gives an empty area list.
                val areaList = data.lastOrNull { it.id == selectedItem.id }
                    ?.cityAreaDataAreaLists
                    ?.map { StoreDistrictItem(it.id, it.title) }
                    ?: emptyList()
                StoreDistrictWrapper(cityList, areaList)
            }

            StoreDistrictType.AREA -> {
                storeDistrictInfo.copy(
                    areaOfCityList = storeDistrictInfo.areaOfCityList.map {
                        StoreDistrictItem(it.id, it.title, selectedItem.id == it.id)
                    }
                )
            }
        }
    }
}
