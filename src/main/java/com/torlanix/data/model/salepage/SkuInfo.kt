package com.torlanix.data.model.salepage

/** One SKU of a bundle block's sale page scope. */
data class SkuInfo(
    val skuId: Long,
)
