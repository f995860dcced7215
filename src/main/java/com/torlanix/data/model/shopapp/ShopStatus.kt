package com.torlanix.data.model.shopapp

/**
 * Whether the shop has its app switched on for this platform.
 */
class ShopStatus {
    var IsEnable: Boolean = false
}
