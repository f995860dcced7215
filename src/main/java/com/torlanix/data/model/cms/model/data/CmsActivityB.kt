package com.torlanix.data.model.cms.model.data

/** The ActivityB module: the shop's promotions, shown as a pager. */
data class CmsActivityB(
    val title: CmsTitle,
    val cmsSpaceInfo: CmsSpaceInfo,
    val cmsPromotionList: List<CmsPromotion>,
)
