package com.torlanix.base.utils

import android.text.Spannable
import android.text.SpannableStringBuilder
import com.torlanix.base.views.custom.NyNumberSpan

/**
 * An ordered list as text: each item on its own line behind its number ("1. ", "2. ", ...), drawn
 * in the leading margin by [NyNumberSpan] at [generate]'s text size (px).
 */
object OrderListTextGenerator {

    @JvmStatic
    fun generate(items: List<String>, textSize: Int): CharSequence {
        val builder = SpannableStringBuilder()
        items.forEachIndexed { index, item ->
            val start = builder.length
            builder.append(item)
            if (index < items.size - 1) {
                builder.append("\n")
            }
            builder.setSpan(NyNumberSpan(textSize.toFloat(), index + 1), start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return builder
    }
}
