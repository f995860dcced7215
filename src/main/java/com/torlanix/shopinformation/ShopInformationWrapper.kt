package com.torlanix.shopinformation

import android.os.Bundle

/**
 * One tab of the shop information screen: the fragment class shown in it, its arguments, its title
 * and its type ("shop_information_type_..."), which the screen's default-tab argument names.
 */
data class ShopInformationWrapper(
    val fragmentClassName: String,
    val args: Bundle,
    val title: String,
    val type: String,
)
