/*
 * Bundles city and area lists; both default to empty, so the no-argument form holds nothing.
 */
package com.torlanix.storestock.data

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class StoreDistrictWrapper(
    val cityList: List<StoreDistrictItem> = emptyList(),
    val areaOfCityList: List<StoreDistrictItem> = emptyList()
)
