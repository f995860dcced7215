package com.torlanix.base.views.productinfo

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.torlanix.R

/**
 * The "sold out" mark over a product card's picture: shown only while the product is sold out.
 */
class ProductInfoSoldOutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.parseColor("#80000000"))
        setText(R.string.btn_label_soldout)
        visibility = GONE
    }

    fun setSoldOutVisibility(soldOut: IProductInfoSoldOut) {
        visibility = if (soldOut.isSoldOut) VISIBLE else GONE
    }
}
