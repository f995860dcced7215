package com.torlanix.base.views.productinfo

/**
 * A product card that shows all the pictures of its sale page (a picture pager).
 */
interface IProductInfoMultiImages {
    fun setImageUrls(picUrls: List<String>)

    fun setSalePageId(salePageId: String)
}
