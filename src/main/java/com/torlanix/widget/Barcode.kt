package com.torlanix.widget

import android.graphics.Bitmap

/**
 * A barcode as the widget shows it: the encoded text and its picture.
 */
data class Barcode(val code: String, val image: Bitmap)
