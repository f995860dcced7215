/*
 * Shows a product's price as a vertical stack of four text views: label, price, struck-through
 * suggest price and points-plus-cash line. Callers use setPrice for one price or setRangePrice for
 * a min-to-max range. Both format through PriceFormatHelper, decide whether the suggest line
 * shows, then share bindLabelAndPoints. Each call sets the visibility of the three optional views
 * again, so the last call decides what is shown.
 */
package com.torlanix.product.ui

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.R
import com.torlanix.base.utils.price.PointFormatHelper
import com.torlanix.base.utils.price.PriceFormatHelper
import java.math.BigDecimal

/**
 * The product page's price: the price (or a price range for SKU products), the suggest price struck
 * through when it is higher, the promotion label, and the points-plus-cash price when there is one.
 */
class ProductPriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The main price is the only view with a set text size, 20sp.
     */
    val priceTextView = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f) }
    /**
     * The strike-through flag is OR-ed in, so the view's other paint flags stay set.
     */
    val suggestPriceTextView = TextView(context).apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
    val labelTextView = TextView(context)
    val pointsPayTextView = TextView(context)

    init {
        // The addView order is the top-to-bottom order, so the label sits above the price.
        orientation = VERTICAL
        addView(labelTextView)
        addView(priceTextView)
        addView(suggestPriceTextView)
        addView(pointsPayTextView)
    }

    /**
     * The suggest line shows only when it is strictly above the price. For example, price 100 with
     * suggest 120 shows a struck "120", while suggest 100 or 100.00 hides it, since BigDecimal's >
     * compares values and ignores scale.
     */
    fun setPrice(
        priceValue: BigDecimal,
        suggestPrice: BigDecimal,
        pointsPayCash: BigDecimal?,
        pointsPayPoints: Int?,
        label: String?,
    ) {
        priceTextView.text = PriceFormatHelper.parse(priceValue).format()
        bindSuggestPrice(suggestPrice > priceValue, PriceFormatHelper.parse(suggestPrice).format())
        bindLabelAndPoints(pointsPayCash, pointsPayPoints, label)
    }

    /**
     * The suggest range shows when either end beats the price range. For example, with min 80, max
     * 120, suggest 100 and max suggest 120, 100 > 80 gives a struck "100 - 120".
     */
    fun setRangePrice(
        minPrice: BigDecimal,
        maxPrice: BigDecimal,
        suggestPrice: BigDecimal,
        maxSuggestPrice: BigDecimal,
        pointsPayCash: BigDecimal?,
        pointsPayPoints: Int?,
        label: String?,
    ) {
        priceTextView.text = range(minPrice, maxPrice)
        bindSuggestPrice(maxSuggestPrice > maxPrice || suggestPrice > minPrice, range(suggestPrice, maxSuggestPrice))
        bindLabelAndPoints(pointsPayCash, pointsPayPoints, label)
    }

    /**
     * compareTo treats 10 and 10.00 as equal, so equal ends print one price instead of "10 -
     * 10.00".
     */
    private fun range(min: BigDecimal, max: BigDecimal): CharSequence =
        if (min.compareTo(max) == 0) {
            PriceFormatHelper.parse(min).format()
        } else {
            "${PriceFormatHelper.parse(min).format()} - ${PriceFormatHelper.parse(max).format()}"
        }

    private fun bindSuggestPrice(show: Boolean, text: CharSequence) {
        // The text is set even when the line ends up hidden.
        suggestPriceTextView.text = text
        suggestPriceTextView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * A null or empty label hides the label view. The points line needs both cash and points; if
     * either is null, the line is hidden and keeps its earlier text unseen.
     */
    private fun bindLabelAndPoints(pointsPayCash: BigDecimal?, pointsPayPoints: Int?, label: String?) {
        labelTextView.text = label
        labelTextView.visibility = if (label.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (pointsPayCash != null && pointsPayPoints != null) {
            pointsPayTextView.text = PointFormatHelper.formatPointWithPrice(pointsPayPoints, context.getString(R.string.points), pointsPayCash)
            pointsPayTextView.visibility = View.VISIBLE
        } else {
            pointsPayTextView.visibility = View.GONE
        }
    }
}
