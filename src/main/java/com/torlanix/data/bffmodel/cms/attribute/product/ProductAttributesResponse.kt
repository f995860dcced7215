package com.torlanix.data.bffmodel.cms.attribute.product

import com.google.gson.annotations.SerializedName
import com.torlanix.data.bffmodel.cms.attribute.common.SpaceInfoResponse
import com.torlanix.data.bffmodel.cms.attribute.common.TitleResponse
import com.torlanix.data.model.cms.attribute.productA.CardEdgeScale

/**
 * Attributes shared by the ProductA, ProductB and ProductC modules.
 */
data class ProductAttributesResponse(
    @SerializedName("title")
    val title: TitleResponse? = null,
    @SerializedName("spaceInfo")
    val spaceInfo: SpaceInfoResponse? = null,
    @SerializedName("cardEdge")
    val cardEdge: CardEdgeScale? = null,
    @SerializedName("productInfo")
    val productInfo: ProductInfoResponse? = null,
)
