package com.torlanix.data.model.salepagev2info

/**
 * A regular-order (subscription) sale page is one whose first major group ships with type 7.
 */
object RegularSalePageChecker {

    private const val REGULAR_ORDER_SHIPPING_TYPE = 7

    @JvmStatic
    fun isRegularOrderSalePage(majorList: List<MajorList>?): Boolean =
        majorList?.firstOrNull()?.ShippingTypeDef == REGULAR_ORDER_SHIPPING_TYPE
}
