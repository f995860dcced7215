package com.torlanix.base.utils.utm_extractor

/**
 * Mutable holder for the values extractUtmInfo finds for each UTMKey, where "" means the key was
 * absent from the Uri.
 */
data class UTMInfo(
    var utmMedium: String = "",
    var utmCampaign: String = "",
    var utmSource: String = "",
    var utmContent: String = "",
    var utmTerm: String = "",
    var utmACLID: String = "",
    var utmCP1: String = "",
    var utmGCLID: String = "",
    var utmFBCLID: String = "",
    var n1DID: String = "",
    var n1CLID: String = "",
)
