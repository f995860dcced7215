/*
 * Immutable holder of a sale page's closed and sold-out state, selling window, title, picture and
 * SKU list.
 */
package com.torlanix.data.model.salepage

import com.torlanix.data.model.gson.TorlanixDate

data class SalepageScope(
    val isClosed: Boolean,
    val isSoldout: Boolean,
    val picUrl: String?,
    val salepageId: Long?,
    val sellingStartDateTime: TorlanixDate?,
    val sellingEndDateTime: TorlanixDate?,
    val title: String?,
    val hasSku: Boolean,
    val skuInfo: List<SkuInfo>
)
