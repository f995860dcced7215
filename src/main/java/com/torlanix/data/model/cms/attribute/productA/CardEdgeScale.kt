package com.torlanix.data.model.cms.attribute.productA

import com.google.gson.annotations.SerializedName

/**
 * The product card's image shape as the CMS sends it, a "width:height" ratio such as "4:3";
 * CmsHelper.convertToHeightWidthRatio turns it into height over width.
 */
data class CardEdgeScale(
    @SerializedName("ratio")
    val ratio: String? = null,
)
