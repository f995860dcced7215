package com.torlanix.module.promotion.ui.v2.wrapper

import com.torlanix.data.model.promotion.v2.PromoteSalePageList

/**
 * A product of the promotion (PromoteDetailSalePageViewHolder, PromoteSaleItemForBasketView): its
 * rank badge when shown, and whether it has been taken into the cart from this page.
 */
class PromoteSalePageWrapper(
    val salePage: PromoteSalePageList,
    val rank: Int = -1,
    val isRankVisible: Boolean = false,
    var isSelected: Boolean = false,
) : IPromoteDetailWrapper {
    val salePageList: PromoteSalePageList get() = salePage

    override val viewType: Int get() = 2
}
