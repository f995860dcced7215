/*
 * Builds the price and suggested-price strings for a product, either for one price or for a
 * min–max range. createPriceText decides whether anything is shown and formats the main text as
 * either a plain price or points plus price. It hands the suggested text to formatSuggestPrice.
 * createPriceRangeText falls back to createPriceText when the range collapses to one value.
 * PriceFormatHelper and PointFormatHelper do the formatting, and the points label comes from the
 * context's string resources.
 */
package com.torlanix.base.helper

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.utils.price.PointFormatHelper
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.module.base.R
import java.math.BigDecimal

@StabilityInferred(parameters = 0)
class PriceTextGenerator(private val context: Context) {

    fun createPriceText(
        price: BigDecimal?,
        suggestPrice: BigDecimal?,
        pointsPayPrice: BigDecimal? = null,
        pointsPayPoint: Int? = null
    ): PriceText {
        // Text is produced when both prices exist, or a points price exists, or a non-zero point
        // count exists. Otherwise the price text is empty.
        return if ((price != null && suggestPrice != null) || pointsPayPrice != null || (pointsPayPoint != null && pointsPayPoint != 0)) {
            // Points text needs both the points price and the point count. With only one of them,
            // the plain price is formatted instead.
            val newPriceText = if (pointsPayPrice != null && pointsPayPoint != null) {
                formatPointsText(context = context, point = pointsPayPoint, price = pointsPayPrice)
            } else {
                PriceFormatHelper.parse(price).format().toString()
            }
            val newSuggestPriceText = formatSuggestPrice(price = price, suggestPrice = suggestPrice, pointsPayPrice = pointsPayPrice)
            PriceText(priceText = newPriceText, suggestPriceText = newSuggestPriceText)
        } else {
            PriceText(priceText = "")
        }
    }

    fun createPriceRangeText(
        minPrice: BigDecimal,
        maxPrice: BigDecimal,
        minSuggestPrice: BigDecimal,
        maxSuggestPrice: BigDecimal,
        pointsPayPrice: BigDecimal? = null,
        pointsPayPoint: Int? = null
    ): PriceText {
        // compareTo ignores scale, so 100 and 100.00 match here. The points arguments affect the
        // result only through this delegation.
        if (minPrice.compareTo(maxPrice) == 0 &&
            minSuggestPrice.compareTo(maxSuggestPrice) == 0
        ) {
            // 當兩個商品的限時價與原始價格都一致時，使用第一個商品的價格即可
            return createPriceText(minPrice, minSuggestPrice, pointsPayPrice, pointsPayPoint)
        } else {
            val mapPriceText: String = run {
                var priceText = PriceFormatHelper.parse(minPrice).format().toString()

                // This check uses equals, which also compares scale. For min 100 and max 250, the
                // text is the two formatted prices joined by " ~ ".
                if (minPrice != maxPrice) {
                    priceText += " ~ "
                    priceText += PriceFormatHelper.parse(maxPrice).format()
                }

                priceText
            }

            // 排除沒有售價差異時要顯示的情況
            val mapSuggestPriceText: String? =
                if (minPrice.compareTo(minSuggestPrice) == 0 && maxPrice.compareTo(maxSuggestPrice) == 0) null
                else {
                    // Reached unless both ends match by value. For example, prices 100–200 against
                    // suggested 120–200 show the suggested range.
                    var priceText = PriceFormatHelper.parse(minSuggestPrice).format().toString()
                    if (minSuggestPrice != maxSuggestPrice) {
                        priceText += " ~ "
                        priceText += PriceFormatHelper.parse(maxSuggestPrice).format()
                    }

                    priceText
                }

            return PriceText(mapPriceText, mapSuggestPriceText)
        }
    }

    /**
     * Nulls become zero. The suggested price is then shown only if it is non-zero, above the
     * points price, and either a points price exists or the price is below it. Price 80 with
     * suggest 100 gives the formatted 100. Price 100 with suggest 100 gives null. Points price 50
     * with suggest 100 gives 100 whatever the price.
     */
    private fun formatSuggestPrice(
        price: BigDecimal?,
        suggestPrice: BigDecimal?,
        pointsPayPrice: BigDecimal?
    ): String? {
        val safePrice: BigDecimal = price ?: BigDecimal.ZERO
        val safeSuggestPrice: BigDecimal = suggestPrice ?: BigDecimal.ZERO
        val safePointsPayPrice: BigDecimal = pointsPayPrice ?: BigDecimal.ZERO
        return if (safeSuggestPrice != BigDecimal.ZERO &&
            (safePointsPayPrice != BigDecimal.ZERO || safePrice < safeSuggestPrice) &&
            safePointsPayPrice < safeSuggestPrice
        ) {
            PriceFormatHelper.parse(suggestPrice).format().toString()
        } else {
            null
        }
    }

    private fun formatPointsText(context: Context, point: Int, price: BigDecimal?): String {
        val points = context.getString(R.string.points)
        // A null price is formatted as zero.
        return PointFormatHelper.formatPointWithPrice(point, points, price ?: BigDecimal.ZERO)
    }
}
