package com.torlanix.data.model.promotion.salepagebundle

/**
 * The selling quantity lookup of a sale page bundle (FTS): its blocks with their sale page and SKU
 * ids, the main sale page and SKU, and whether each block has at most one SKU.
 */
data class BundleSellingQtyRequest(
    val salepageBundleBlocks: List<SalepageBundleBlock>?,
    val salepageId: Long?,
    val saleProductSkuId: Long?,
    val isSingleSku: Boolean,
)

/** One block of the lookup: its id, its sale page and the SKU ids to count. */
data class SalepageBundleBlock(
    val blockId: Long?,
    val salepageId: Long?,
    val skuIds: List<Long>?,
)
