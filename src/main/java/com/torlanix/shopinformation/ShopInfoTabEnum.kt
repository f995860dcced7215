package com.torlanix.shopinformation

import androidx.annotation.StringRes
import com.torlanix.R

/** The tabs of the shop information screen, in their order, with their titles. */
enum class ShopInfoTabEnum(@StringRes val resourceId: Int) {
    SHOP_INTRO(R.string.shop_information_intro),
    SHOPPING_INFO(R.string.shop_information_shopping),
    CUSTOMER_SERVICE(R.string.shop_information_customer_service),
}
