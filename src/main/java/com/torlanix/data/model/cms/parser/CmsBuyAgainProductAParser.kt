package com.torlanix.data.model.cms.parser

import com.torlanix.cms.data.CmsBuyAgainProductA
import com.torlanix.cms.data.CmsProduct
import com.torlanix.data.bffmodel.cms.CmsModuleResponse
import com.torlanix.data.bffmodel.cms.attribute.product.BuyAgainProductAAttributesResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.cms.model.data.CmsTitleTextStyle

class CmsBuyAgainProductAParser : ICmsDataParser {

    override fun parse(response: CmsModuleResponse): List<CmsModuleWrapper<*>> {
        // The cast throws ClassCastException for attributes of any other module type.
        val attributesResponse = (response.a() as BuyAgainProductAAttributesResponse)

        val cmsSpaceInfo = attributesResponse.b()?.let {
            CmsSpaceInfo(
                utmSource = it.h() ?: "default",
                utmContent = it.a(),
                paddingLeft = it.g(),
                paddingTop = it.d()
            )
        } ?: CmsSpaceInfo()

        // The configured title is used only when there are products; with null or no products an
        // empty default title is built instead.
        val title = if (!response.b().isNullOrEmpty()) {
            attributesResponse.c()?.let {
                CmsTitle.Builder()
                    .title(it.a())
                    .isTurnOn(it.d())
                    .textStyle(
                        CmsTitleTextStyle(
                            color = it.b().c(),
                            isUnderline = it.b().b(),
                            isBold = it.b().a()
                        )
                    )
                    .cmsSpaceInfo(cmsSpaceInfo).build()
            } ?: CmsTitle.Builder().build()
        } else {
            CmsTitle.Builder().build()
        }

        // A null product list maps to an empty list, never null.
        val products = response.b()?.map {
            CmsProduct.Builder()
                .setQuantity(it.salePageId)
                .setName(
                    if (it.isDynamicPic == true) {
                        it.dynamicPicUrl
                    } else {
                        it.picUrl
                    }
                )
                .setOriginalPrice(it.price)
                .setPrice(it.suggestPrice)
                .setPriceLabel(it.title)
                .setMaxQuantity(it.sellingQty)
                .setSoldOut(it.isSoldOut)
                .setTags(it.picList)
                .setVisible(true)
                .setImageUrl(it.statusDef)
                .setDescription(it.salePageCode)
                .setStartTime(it.sellingStartDateTime?.timeLong)
                .setLinkUrl(it.soldOutActionType)
                .setCode(response.c())
                .setMetaField(it.metafields)
                .build()
        } ?: emptyList()

        return listOf(
            CmsModuleWrapper(
                data = CmsBuyAgainProductA(
                    title = title,
                    products = products,
                    moduleKey = response.c() ?: "",
                    cmsSpaceInfo = cmsSpaceInfo
                ),
                CmsModuleEnum.BuyAgainProductA
            )
        )
    }
}
