/*
 * A FrameLayout that stacks images: setup adds a base ImageView, then one ImageView per non-empty
 * overlay URL, so later overlays draw on top. Each URL gets an https prefix from StringUtils
 * before ImageLoader loads it. The base uses the blur-flag load, while overlays use
 * loadBlurredImage with the transparent drawable passed twice. All share the data's scale type and
 * blur flag, and each setup call appends views without removing earlier ones.
 */
package com.torlanix.base.views.overlapimage

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.torlanix.base.utils.ImageLoader
import com.torlanix.base.utils.StringUtils
import com.torlanix.module.base.R
import kotlin.jvm.JvmOverloads

class OverlapImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private fun loadImage(url: String, view: ImageView, needBlur: Boolean) {
        ImageLoader.getInstance(view.context).loadImageWithBlurFlag(
            StringUtils.addHttpsPrefix(url),
            view,
            needBlur
        )
    }

    private fun loadImageWithBackground(url: String, view: ImageView, needBlur: Boolean) {
        ImageLoader.getInstance(view.context).loadBlurredImage(
            StringUtils.addHttpsPrefix(url),
            view,
            R.drawable.bg_transparent,
            R.drawable.bg_transparent,
            needBlur
        )
    }

    fun setup(data: OverlapImage) {
        addView(
            ImageView(context)
                .apply {
                    scaleType = data.scaleType
                    loadImage(data.imageUrl, this, data.needBlur)
                }
        )
        // Empty URLs are skipped, so they add no view.
        data.overlayImageUrls
            .filter { it.isNotEmpty() }
            .forEach {
                addView(
                    ImageView(context).apply {
                        loadImageWithBackground(it, this, data.needBlur)
                        scaleType = data.scaleType
                    }
                )
            }
    }
}
