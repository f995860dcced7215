/*
 * Holds a product group's title, product list, module key, space info and optional product
 * details.
 */
package com.torlanix.data.model.cms.model.data

/**
 * Java callers can omit productCardEdge, or both optional fields; only product is reassignable.
 */
class CmsProductGroup @JvmOverloads constructor(
    val productInfo: CmsProductInfo? = null,
    val productCardEdge: CmsProductCardEdge? = null,
    val title: CmsTitle,
    var product: List<CmsProduct>,
    val moduleKey: String,
    val cmsSpaceInfo: CmsSpaceInfo,
)
