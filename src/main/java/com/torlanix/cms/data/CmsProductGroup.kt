package com.torlanix.cms.data

import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsProductInfo
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo

class CmsProductGroup @JvmOverloads constructor(
    val productInfo: CmsProductInfo? = null,
    val productCardEdge: CmsProductCardEdge,
    val title: CmsTitle,
    var product: List<ProductCardEntity>,
    val moduleKey: String,
    val cmsSpaceInfo: CmsSpaceInfo,
    val tracking: RecommendProductTrackingInfo= RecommendProductTrackingInfo(),
    val copyRight: String = "",
    var isLoading:Boolean = true,
)
