package com.torlanix.base.views.productinfo

/**
 * The picture of a product as a product row shows it.
 */
interface IProductInfoImage {
    val imageUrl: String?
}
