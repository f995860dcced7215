package com.torlanix.data.model.cms.model.data

/**
 * A banner module (BannerA to BannerF): its title, its pictures in order and its spacing. A
 * hidden title (no picture in its showing period) hides the whole module.
 */
data class CmsBanner(
    val cmsTitle: CmsTitle,
    val cmsBannerMaterial: List<CmsBannerMaterial>,
    val cmsSpaceInfo: CmsSpaceInfo,
)
