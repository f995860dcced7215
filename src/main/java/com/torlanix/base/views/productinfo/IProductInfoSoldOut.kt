package com.torlanix.base.views.productinfo

/**
 * Whether a product as a product row shows it is sold out.
 */
interface IProductInfoSoldOut {
    val isSoldOut: Boolean
}
