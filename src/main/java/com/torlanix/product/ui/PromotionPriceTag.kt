package com.torlanix.product.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * A product card's promotion price label (the back-in-stock card): shows its text, and is gone
 * while there is none.
 */
class PromotionPriceTag @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextView(context, attrs) {

    fun setHideableText(text: CharSequence?) {
        this.text = text
        visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }
}
