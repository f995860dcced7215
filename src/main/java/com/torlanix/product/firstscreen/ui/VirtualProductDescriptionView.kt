package com.torlanix.product.firstscreen.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.R

/** How a virtual product (e-voucher, NFT) is used: a description and a "more" link to its explanation page. */
class VirtualProductDescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val descriptionView = TextView(context)
    private val moreView = TextView(context).apply { setText(R.string.product_virtual_product_more) }

    init {
        orientation = VERTICAL
        addView(descriptionView)
        addView(moreView)
    }

    fun setDescription(text: String) {
        descriptionView.text = text
    }

    fun setOnClickMoreText(action: () -> Unit) {
        moreView.setOnClickListener { action() }
    }
}
