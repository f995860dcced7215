/*
 * Selects the ShippingFeeECouponDetail SKU action; all other behaviour is inherited unchanged.
 */
package com.torlanix.ui

import com.torlanix.product.sku.repo.SkuAction

class ShippingFeeECouponDetailMode : AddShoppingCartModeDefault() {
    override fun getSkuAction(): SkuAction = SkuAction.ShippingFeeECouponDetail
}
