package com.torlanix.cms.data

import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * The buy-again module: the member's latest purchased products, with title and spacing.
 */
data class CmsBuyAgainProductA(
    val title: CmsTitle,
    val products: List<CmsProduct?>,
    val moduleKey: String,
    val cmsSpaceInfo: CmsSpaceInfo,
)
