package com.torlanix.base.utils

import android.content.Context
import android.graphics.Bitmap
import com.squareup.picasso.Transformation

class BlurTransformation(
    private val context: Context,
    private val needBlur: Boolean
) : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val blurredBitmap =
            if (needBlur) blur(source)?.let { it } ?: source else source
        if (blurredBitmap != source) {
            source.recycle()
        }
        return blurredBitmap
    }

    override fun key(): String = "BlurTransformation:$needBlur"
}
