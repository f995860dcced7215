package com.torlanix.popupad

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The full-screen popup ad of the main page, built by MainActivityRepo.fetchPopupAd from the first
 * material of the CMS header's fullScreenAds; the defaults stand for "no ad configured".
 * Parcelable, so that PopupAdDialogFragment takes it as its argument.
 */
@Parcelize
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
) : Parcelable {
    /**
     * The close mode's name, as PopupAdCloseType reads it: type 1 is Manual (the default and the
     * fallback), 2 CountDown, in the enum's order.
     */
    val closeType: String
        get() = PopupAdCloseType.entries.getOrNull(type - 1)?.value ?: PopupAdCloseType.Manual.value
}
