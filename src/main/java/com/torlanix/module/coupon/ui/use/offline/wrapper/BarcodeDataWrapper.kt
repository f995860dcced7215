package com.torlanix.module.coupon.ui.use.offline.wrapper

import android.graphics.Bitmap

/** One code to show at the store, its format and its drawn barcode (null when it has none). */
data class BarcodeDataWrapper(
    val code: String,
    val format: OfflineBarcodeFormat,
    val bitmap: Bitmap?,
)
