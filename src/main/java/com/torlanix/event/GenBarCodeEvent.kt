package com.torlanix.event

import android.graphics.Bitmap

/**
 * Posted on the event bus when a barcode has been drawn: the bitmap (null when drawing failed) and
 * the content it encodes.
 */
class GenBarCodeEvent(
    @JvmField val bitmap: Bitmap?,
    @JvmField val content: String?,
)
