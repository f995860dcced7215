package com.torlanix.data.model.shoppingcart.v4

/** How a cart line's product ships (a sale page's ShippingTypeDef). */
enum class SaleProductShippingTypeDef(val value: String) {
    Normal("Normal"),
    HybridRetailStore("HybridRetailStore"),
    RetailStore("RetailStore"),
    CustomerAppointment("CustomerAppointment"),
    PreOrderWithStartDate("PreOrderWithStartDate"),
    PreOrderWithStartDateAndEndDate("PreOrderWithStartDateAndEndDate"),
    PreOrderWithWorkingDay("PreOrderWithWorkingDay"),
    CustomMade("CustomMade"),
    RegularOrder("RegularOrder"),
    PartialPickup("PartialPickup"),
    Unknown("Unknown");

    companion object {
        /** An unknown or missing type is [Unknown]. */
        @JvmStatic
        fun from(value: String?): SaleProductShippingTypeDef = entries.find { it.value == value } ?: Unknown
    }
}
