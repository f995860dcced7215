package com.torlanix.product.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A product card's promotion label: it shows its text, and hides itself when there is none. */
class PromotionPriceTag @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setHideableText(text: String?) {
        this.text = text
        visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }
}
