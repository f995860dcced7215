package com.torlanix.storestock.data

/** A city or an area of the store stock query's district picker; [isSelected] marks the chosen one. */
data class StoreDistrictItem(
    val id: Int,
    val title: String,
    val isSelected: Boolean = false,
)
