package com.torlanix.data.model.cms.model.data

/** The HeaderA module: a carousel of pictures across the top of the page. */
data class CmsHeaderA(
    val list: List<CmsBannerMaterial>,
)
