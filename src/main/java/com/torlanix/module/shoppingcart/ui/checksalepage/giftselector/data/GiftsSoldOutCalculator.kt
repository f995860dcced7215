/*
 * Classifies and reorders gift sale pages by their isShowSoldOut flag.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data

import com.torlanix.data.model.shoppingcart.giftpromotion.GiftPromotionSalePage

fun List<GiftPromotionSalePage>.calculateSoldOutStatus(): SoldOutStatus {
    val (noSoldOutList, soldOutList) = this.partition { !it.isShowSoldOut }
    return when {
        // For example, two pages that are both sold out give All, one of each gives Partial, and
        // an empty list gives NoSoldOut.
        noSoldOutList.isEmpty() && soldOutList.isNotEmpty() -> SoldOutStatus.All
        noSoldOutList.isNotEmpty() && soldOutList.isNotEmpty() -> SoldOutStatus.Partial
        else -> SoldOutStatus.NoSoldOut
    }
}

/**
 * 按照售罄狀態重新排列 gifts，售罄的（isShowSoldOut = true）移到最後面。
 */
fun List<GiftPromotionSalePage>.moveSoldOutToEnd(): List<GiftPromotionSalePage> {
    // partition keeps the original order inside each group, so only the sold-out pages change
    // position.
    val (soldOutList, noSoldOutList) = this.partition { it.isShowSoldOut }
    return noSoldOutList + soldOutList
}
