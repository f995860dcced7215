package com.torlanix.data.model.cms.model.data

/**
 * How a CMS module title is drawn, as the CMS sets it.
 */
data class CmsTitleTextStyle(
    val fontColor: String? = null,
    val fontSize: String? = null,
    val textAlign: String? = null,
)
