/*
 * Builds one wrapped CmsBuyAgainProductA from a CMS module response. It combines the spacing and
 * title from the attributes with the purchased-product list carried in the response's data. Each
 * LatestPurchasedProduct.Product is copied field by field into a CmsProduct through its builder
 * and stamped with the module key. The attribute title is used only when there are purchased
 * products.
 */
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
import com.torlanix.data.model.salepage.LatestPurchasedProduct

class CmsBuyAgainProductAParser :
    ICmsDataParser<BuyAgainProductAAttributesResponse, List<LatestPurchasedProduct.Product>, CmsBuyAgainProductA> {

    override fun parse(response: CmsModuleResponse<*, *>): List<CmsModuleWrapper<CmsBuyAgainProductA>> {
        // Throws ClassCastException when the attributes are of another type.
        val attributesResponse = (response.attributes as BuyAgainProductAAttributesResponse)

        // Only four spacing fields are copied; a null spacingSetting becomes "default", and absent
        // spacing data gives CmsSpaceInfo().
        val cmsSpaceInfo = attributesResponse.spaceInfo?.let {
            CmsSpaceInfo(
                spacingSetting = it.spacingSetting ?: "default",
                backgroundColor = it.backgroundColor,
                paddingLeft = it.paddingLeft,
                paddingTop = it.paddingTop
            )
        } ?: CmsSpaceInfo()

        // The cast is unchecked: at runtime only the List itself is checked, so a wrong element
        // type fails later, when an element is read as a Product.
        @Suppress("UNCHECKED_CAST")
        val purchased = response.data as List<LatestPurchasedProduct.Product>?
        val title = if (!purchased.isNullOrEmpty()) {
            attributesResponse.title?.let {
                CmsTitle.Builder()
                    .title(it.title)
                    .isTurnOn(it.isTurnOn)
                    .textStyle(
                        CmsTitleTextStyle(
                            it.textStyle.fontColor,
                            it.textStyle.fontSize,
                            it.textStyle.textAlign
                        )
                    )
                    .cmsSpaceInfo(cmsSpaceInfo).build()
            } ?: CmsTitle.Builder().build()
        } else {
            CmsTitle.Builder().build()
        }

        // Null data yields an empty product list; otherwise the order of the list is kept.
        val products = purchased?.map {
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
                .setCode(response.moduleKey)
                .setMetaField(it.metafields)
                .build()
        } ?: emptyList()

        // moduleKey falls back to an empty string here, while setCode above receives the raw,
        // possibly null, key.
        return listOf(
            CmsModuleWrapper(
                data = CmsBuyAgainProductA(
                    title = title,
                    products = products,
                    moduleKey = response.moduleKey ?: "",
                    cmsSpaceInfo = cmsSpaceInfo
                ),
                CmsModuleEnum.BuyAgainProductA
            )
        )
    }
}
