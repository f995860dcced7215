package com.torlanix.data.model.promotion.salepagebundle

/** The bundle selling quantity answer (FTS): per block, each SKU's selling quantity. */
data class BundleSellingQtyResponse(
    val code: String?,
    val data: List<BundleBlockSellingQty>?,
)

data class BundleBlockSellingQty(
    val blockId: Long?,
    val blockSkuSellingQtyList: List<BundleSkuSellingQty>?,
)

data class BundleSkuSellingQty(
    val skuId: Long?,
    val sellingQty: Int?,
)
