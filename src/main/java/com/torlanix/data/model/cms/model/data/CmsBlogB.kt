package com.torlanix.data.model.cms.model.data

/** The BlogB (text) module: its HTML content and alignment. */
data class CmsBlogB(
    val cmsTitle: CmsTitle,
    val cmsSpaceInfo: CmsSpaceInfo,
    val detail: Detail,
) {
    data class Detail(
        val content: String?,
        val align: String?,
    )
}
