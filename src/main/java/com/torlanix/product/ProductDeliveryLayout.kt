package com.torlanix.product

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.R

/**
 * The product page's delivery block: its heading and the sale page's shipping types, one a line.
 */
class ProductDeliveryLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context).apply { setText(R.string.product_deliver_desc_title) }
    private val infoView = TextView(context)

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(infoView)
    }

    fun setDeliveryInfo(deliveryInfo: List<String>) {
        infoView.text = deliveryInfo.joinToString("\n")
    }
}
