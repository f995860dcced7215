package com.torlanix.cms.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A CMS picture whose height follows its width: by percentage (height / width) when set, else by
 * the picture's own size (picHeight / picWidth); with neither, it measures as a plain image.
 */
class CmsImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    var picWidth: Int = 0
    var picHeight: Int = 0
    var percentage: Double? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val ratio = percentage ?: if (picWidth > 0) picHeight.toDouble() / picWidth else null
        if (ratio == null || width == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            setMeasuredDimension(width, (width * ratio).toInt())
        }
    }
}
