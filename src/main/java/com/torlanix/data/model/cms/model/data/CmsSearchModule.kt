package com.torlanix.data.model.cms.model.data

/**
 * The SearchA module: a search bar with its title and spacing.
 */
data class CmsSearchModule(
    val title: CmsTitle,
    val cmsSpaceInfo: CmsSpaceInfo,
    val searchItem: CmsSearchItem,
)
