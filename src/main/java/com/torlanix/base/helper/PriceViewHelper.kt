/*
 * Writes a price into one TextView and a suggested price into another, hiding the second when the
 * two prices are equal by value. setPrices is the no-points form of setPricesWithPoints. When
 * points pairs are given, only the first pair is shown in the price view.
 */
package com.torlanix.base.helper

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.utils.price.PointFormatHelper
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.data.model.salepagev2info.PointsPayPairs
import com.torlanix.module.base.R
import java.math.BigDecimal
import kotlin.jvm.JvmOverloads

@StabilityInferred(parameters = 0)
class PriceViewHelper(private val priceView: TextView?, private val suggestPriceView: TextView?) {
    /**
     * Applied to the suggested-price view when there is nothing to show. INVISIBLE keeps its
     * layout space; setting GONE collapses it.
     */
    var defaultVisibility: Int = View.INVISIBLE

    @JvmOverloads
    fun setPrices(price: BigDecimal?, suggestPrice: BigDecimal?) {
        this.setPricesWithPoints(price, suggestPrice)
    }

    @JvmOverloads
    fun setPricesWithPoints(
        price: BigDecimal?,
        suggestPrice: BigDecimal?,
        pointsPayPrice: List<PointsPayPairs>? = null
    ) {
        // Any missing view or price leaves both views untouched.
        if (priceView == null || suggestPriceView == null || price == null || suggestPrice == null) {
            return
        }

        if (pointsPayPrice.isNullOrEmpty()) {
            priceView.text = PriceFormatHelper.parse(price).format().toString()
        } else {
            val pointPriceItem = pointsPayPrice.first()
            priceView.text = formatPointsText(
                context = priceView.context,
                point = pointPriceItem.pairsPoints,
                price = pointPriceItem.pairsPrice
            )
        }
        // Prices are compared by value regardless of scale, so 100 against 100.00 counts as equal.
        if (price.compareTo(suggestPrice) == 0) {
            // Only visibility changes here, so the view keeps whatever text it had before.
            suggestPriceView.visibility = defaultVisibility
        } else {
            suggestPriceView.text =
                PriceFormatHelper.parse(suggestPrice).format().toString()
            suggestPriceView.visibility = View.VISIBLE
        }
    }

    private fun formatPointsText(context: Context, point: Int, price: BigDecimal?): String {
        val points = context.getString(R.string.points)
        return PointFormatHelper.formatPointWithPrice(point, points, price ?: BigDecimal.ZERO)
    }
}
