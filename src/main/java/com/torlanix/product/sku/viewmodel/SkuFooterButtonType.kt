/*
 * Picks the SKU footer button from the confirm behavior and from whether the sale has not yet
 * started.
 */
package com.torlanix.product.sku.viewmodel

import com.torlanix.product.sku.repo.SkuConfirmBehavior

internal enum class SkuFooterButtonType {
    /**
     * 確認
     */
    Check,

    /**
     * 立即購買
     */
    BuyNow,

    /**
     * 加入購物車
     */
    AddToCart,

    /**
     * 尚未開賣
     */
    NotStart,
    ;

    companion object {
        fun from(
            confirmBehavior: SkuConfirmBehavior,
            isNotStart: Boolean,
        ): SkuFooterButtonType {
            // isNotStart takes priority over any behavior. After that, AddToBasket maps to Check,
            // Checkout maps to BuyNow, and every other behavior maps to AddToCart. For example,
            // (Checkout, false) gives BuyNow, and (Checkout, true) gives NotStart.
            return if (isNotStart) {
                NotStart
            } else if (confirmBehavior == SkuConfirmBehavior.AddToBasket) {
                Check
            } else if (confirmBehavior == SkuConfirmBehavior.Checkout) {
                BuyNow
            } else {
                AddToCart
            }
        }
    }
}
