package com.torlanix.module.shoppingcart.ui.checksalepage.shippingfooter.data

/** One shipping area row of the cart's area sheet: its names, ids and whether it is the chosen one. */
data class ShippingDataWrapper(
    val centerDisplayName: String,
    val id: Long,
    val leftTitle: String,
    val countryId: Int,
    val countryName: String,
    val deliveryTypeId: Int,
    val isSelected: Boolean,
)
