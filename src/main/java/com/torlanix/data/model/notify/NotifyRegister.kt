package com.torlanix.data.model.notify

/**
 * Serialized by Gson with its property names as the JSON keys.
 */
class NotifyRegister {
    var UDID: String? = null
    var ShopID: Int = 0
    var PlatformID: String? = null
    var token: String? = null
    var AdvertisingId: String? = null
    var appVer: String? = null
}
