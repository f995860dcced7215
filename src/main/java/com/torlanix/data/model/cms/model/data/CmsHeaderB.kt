package com.torlanix.data.model.cms.model.data

/** The HeaderB module: a carousel of pictures with two pictures (banner) below it. */
data class CmsHeaderB(
    val carouselItems: List<CmsBannerMaterial>,
    val banner: List<CmsBannerMaterial>,
)
