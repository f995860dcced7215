package com.torlanix.product.firstscreen.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The product page's video button over the pictures (shown when the page has a video). */
class ProductYoutubeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
