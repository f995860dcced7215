/*
 * Pairs a chosen city and area; either may be null.
 */
package com.torlanix.storestock.data

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class SelectedStoreDistrictData(
    val city: StoreDistrictItem?,
    val area: StoreDistrictItem?
)
