package com.torlanix.base.views.productinfo

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.base.helper.PriceViewHelper
import com.torlanix.base.utils.ui.CmsColor

/**
 * A product card's title, price and struck-through suggested price. [setFrom] and [setViewType]
 * keep the list's picture and price types that the card is bound with.
 */
class ProductInfoTitleAndPriceLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val titleView = TextView(context).apply { maxLines = 2 }
    val priceView = TextView(context)
    val suggestPriceView = TextView(context).apply {
        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        setTextColor(Color.GRAY)
    }

    var from: String? = null
        private set
    var viewType: String? = null
        private set

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(priceView)
        addView(suggestPriceView)
    }

    fun setData(data: IProductInfoTextData) {
        titleView.text = data.getTitle()
        PriceViewHelper(priceView, suggestPriceView).setPrices(data.price, data.suggestPrice)
    }

    fun setFrom(from: String?) {
        this.from = from
    }

    fun setViewType(viewType: String?) {
        this.viewType = viewType
    }

    /** A sold-out product's price is grey, else the shop's money colour. */
    fun setPriceColorBySoldOut(soldOut: IProductInfoSoldOut) {
        priceView.setTextColor(if (soldOut.isSoldOut) Color.GRAY else CmsColor.getInstance().moneyColor)
    }

    fun setLayoutPaddingByDp(dp: Int) {
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()
        setPadding(px, px, px, px)
    }
}
