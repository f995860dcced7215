package com.torlanix.base.views.overlapimage

import android.widget.ImageView

/**
 * An image with images laid over it (e.g. the product badge over the first product picture),
 * shown by [OverlapImageView].
 */
data class OverlapImage(
    val imageUrl: String,
    val overlayImageUrls: List<String>,
    val needBlur: Boolean,
    val scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
)
