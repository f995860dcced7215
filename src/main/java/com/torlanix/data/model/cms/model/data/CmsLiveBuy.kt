package com.torlanix.data.model.cms.model.data

/**
 * The ThirdPartyA live-buy module: the stream page's url (marked isApp=1), with title and spacing.
 */
data class CmsLiveBuy(
    val title: CmsTitle,
    val cmsSpaceInfo: CmsSpaceInfo,
    val url: String,
)
