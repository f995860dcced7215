package com.torlanix.module.shoppingcart.ui.checksalepage.regularpurchase.data

/** A choice of a regular-order line's dropdown (a period, or a number of deliveries): its value, label and whether it is chosen. */
data class RegularOrderPeriodOption(
    val value: String,
    val label: String,
    val isSelected: Boolean,
)
