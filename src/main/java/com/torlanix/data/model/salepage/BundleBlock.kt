package com.torlanix.data.model.salepage

/**
 * One block of a sale page bundle: the sale pages (scopes) it may be filled from, and the most of
 * it that can be bought (sellingQty, filled in after the selling quantity lookup).
 */
data class BundleBlock(
    val blockId: Long?,
    val salepageScopes: List<SalepageScope>?,
    val sellingQty: Int? = null,
)
