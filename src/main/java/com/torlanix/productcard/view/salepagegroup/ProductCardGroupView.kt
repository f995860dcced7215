package com.torlanix.productcard.view.salepagegroup

/**
 * A product card that also shows its sale page group: a tap on a group item makes the card load
 * and show that item's sale page instead (ProductCardObserverDelegate).
 */
interface ProductCardGroupView {
    val salePageGroupView: SalePageGroupView
}
