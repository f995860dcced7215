package com.torlanix.data.bffmodel.layouttemplate

import com.torlanix.graphql.api.fragment.LayoutTemplateData as BffLayoutTemplateData

/** A layout template's entry (a category's banner) as the BFF sends it: title, link, picture and target. */
data class LayoutTemplateData(
    val title: String?,
    val link: String?,
    val picturePathFullUrl: String?,
    val targetType: String?,
    val targetId: String?,
    val targetProperty: String?,
) {
    constructor(data: BffLayoutTemplateData) : this(
        title = data.title,
        link = data.link,
        picturePathFullUrl = data.picturePath?.fullUrl,
        targetType = data.targetInfo?.targetType,
        targetId = data.targetInfo?.targetId,
        targetProperty = data.targetInfo?.targetProperty,
    )
}
