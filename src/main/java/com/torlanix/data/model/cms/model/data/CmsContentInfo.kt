package com.torlanix.data.model.cms.model.data

import com.torlanix.data.bffmodel.cms.attribute.common.TitleResponse

/**
 * The text block of the catering reservation module, its style and whether it is shown.
 */
data class CmsContentInfo(
    val title: TitleResponse.TextStyle?,
    val content: String,
    val isTurnOn: Boolean,
)
