package com.torlanix.module.shoppingcart.ui.checksalepage.shippingfooter.data

/** One shipping area row of the cart's area sheet: its names, ids and whether it is the chosen one. */
data class ShippingDataWrapper(
    val centerDisplayName: String,
    val id: Long,
    val leftTitle: String,
    val countryId: Int,
    val countryName: String,
    val deliveryTypeId: Int,
    var isSelected: Boolean,
) {
    /** the row's text */
    val displayName: String get() = centerDisplayName

    /** the title of the list the row is in (a region's country) */
    val displayTitle: String get() = countryName
}
