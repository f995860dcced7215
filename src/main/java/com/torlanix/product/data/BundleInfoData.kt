package com.torlanix.product.data

import com.torlanix.data.model.salepage.BundleBlock

/**
 * One block of a sale page bundle as the product page shows it: the block's first sale page (its
 * title, picture and SKUs), whether it can be bought, and how many the block holds.
 */
data class BundleInfoData(
    val blockId: Long,
    val salePageId: Long,
    private val title: String,
    private val imageUrl: String,
    private val closed: Boolean,
    private val soldOut: Boolean,
    private val skuCount: Int,
    private val quantity: Int,
    val sellingQty: Int?,
    private val skuText: String = "",
) {
    fun getTitle(): String = title

    fun getImageUrl(): String = imageUrl

    /** The block's sale page is closed (taken off sale). */
    fun isSuspended(): Boolean = closed

    /** Closed or sold out: the block can't be bought. */
    fun isNotForSale(): Boolean = closed || soldOut

    /** The user picks one of several SKUs. */
    fun isSkuSelectable(): Boolean = skuCount > 0

    fun getSkuCount(): Int = skuCount

    fun getSkuText(): String = skuText

    fun getQuantity(): Int = quantity

    companion object {
        fun of(block: BundleBlock): BundleInfoData {
            val scope = block.salepageScopes?.firstOrNull()
            return BundleInfoData(
                blockId = block.blockId ?: 0L,
                salePageId = scope?.salepageId ?: 0L,
                title = scope?.title.orEmpty(),
                imageUrl = scope?.picUrl.orEmpty(),
                closed = scope?.isClosed ?: false,
                soldOut = scope?.isSoldout ?: false,
                skuCount = scope?.skuInfo?.size ?: 0,
                quantity = 1,
                sellingQty = block.sellingQty,
            )
        }
    }
}
