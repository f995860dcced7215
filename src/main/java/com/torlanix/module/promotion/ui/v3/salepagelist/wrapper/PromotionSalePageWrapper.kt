/*
 * Bundles a promotion sale page with the ranking, color text, discount price and a selection flag
 * that one list item renders.
 */
package com.torlanix.module.promotion.ui.v3.salepagelist.wrapper

import androidx.compose.runtime.internal.StabilityInferred

import com.torlanix.data.model.promotion.v3.SalePage
import com.torlanix.data.model.promotionprice.DiscountPrice

@StabilityInferred(parameters = 0)
class PromotionSalePageWrapper(
    mPromoteSalePage: SalePage,
    isShowRanking: Boolean,
    val rankingPosition: Int,
    val colorString: String,
    val promotionPrice: DiscountPrice,
) : IPromotionWrapper<SalePage> {
    override val salePage: SalePage = mPromoteSalePage
    val showRanking: Boolean = isShowRanking
    /**
     * This is the only mutable field and it starts false; PromotionProductItem reads it to show
     * the check overlay.
     */
    var selected: Boolean = false

    /**
     * Every instance reports the same fixed view type, 2.
     */
    override val viewType: Int
        get() = 2
}
