/*
 * Wraps any non-empty text in a BulletSpan on every setText call, so the shown text always starts
 * with a dot.
 */
package com.torlanix.product.ui

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BulletSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A product page text led by a dot (a bullet); an empty text shows nothing. */
class ProductDottedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    override fun setText(text: CharSequence?, type: BufferType?) {
        // Null or empty text passes through unspanned, so no lone dot is drawn. The inclusive
        // start keeps text inserted at the front inside the bullet.
        val dotted = if (text.isNullOrEmpty()) text else SpannableString(text).apply {
            setSpan(BulletSpan(DOT_GAP_PX), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        super.setText(dotted, type)
    }

    private companion object {
        /**
         * The gap between the dot and the text, in raw pixels rather than dp.
         */
        const val DOT_GAP_PX = 16
    }
}
