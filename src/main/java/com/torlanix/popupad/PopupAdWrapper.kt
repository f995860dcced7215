package com.torlanix.popupad

/**
 * The full-screen popup ad of the main page, built by MainActivityRepo.fetchPopupAd from the first
 * material of the CMS header's fullScreenAds; the defaults stand for "no ad configured".
 */
data class PopupAdWrapper(
    val id: String = "",
    val title: String = "",
    val imageUrl: String = "",
    val buttonAction: String = "",
    val buttonText: String = "",
    val displayDuration: Int = 0,
    val imageWidth: Int = 0,
    val imageHeight: Int = 0,
    val backgroundColor: String = "",
    val type: Int = 1,
)
