package com.torlanix.product.secondscreen.viewholder

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import com.torlanix.R

/**
 * The product page's review count ("N reviews") as a link; a tap hands its text to [onClick]
 * (the caller tracks it) for the sale page [salePageId].
 */
fun createReviewCountText(
    context: Context,
    reviewCount: Int,
    salePageId: String,
    onClick: (String) -> Unit,
): CharSequence {
    val text = context.getString(R.string.product_review_count, reviewCount)
    return SpannableString(text).apply {
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick(text)
            }
        }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
