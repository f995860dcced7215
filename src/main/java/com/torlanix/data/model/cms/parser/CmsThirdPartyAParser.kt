/*
 * Turns a CMS module response into at most one LiveBuy module wrapper. It checks the input info
 * first and returns an empty list unless the provider is Livebuy. Otherwise it builds the spacing,
 * then a title that shares that spacing object, then a URL, and wraps all three under the
 * ThirdPartyA module type.
 */
package com.torlanix.data.model.cms.parser

import com.torlanix.data.bffmodel.cms.CmsModuleResponse
import com.torlanix.data.bffmodel.cms.attribute.common.SpaceInfoResponse
import com.torlanix.data.bffmodel.cms.attribute.common.TitleResponse
import com.torlanix.data.bffmodel.cms.attribute.thirdparty.Cms3rdPartySteamModuleProvider
import com.torlanix.data.bffmodel.cms.attribute.thirdparty.ThirdPartyAAttributesResponse
import com.torlanix.data.bffmodel.cms.attribute.thirdparty.ThirdPartyInputInfo
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsLiveBuy
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.cms.model.data.CmsTitleTextStyle
import com.torlanix.web.WebViewUrlHelper

class CmsThirdPartyAParser : ICmsDataParser<ThirdPartyAAttributesResponse, Nothing, CmsLiveBuy> {
    override fun parse(response: CmsModuleResponse<*, *>): List<CmsModuleWrapper<CmsLiveBuy>> {
        // The cast is unchecked, so attributes of any other class throw ClassCastException instead
        // of giving an empty list.
        val attributes = response.attributes as ThirdPartyAAttributesResponse
        // A missing input info ends parsing here with an empty list, as does a provider other than
        // Livebuy, so nothing is rendered for either case.
        val inputInfo = attributes.inputInfo ?: return listOf()
        if (inputInfo.provider != Cms3rdPartySteamModuleProvider.Livebuy) {
            return listOf()
        }
        // With no space info the CmsSpaceInfo defaults apply; otherwise a null spacing setting
        // becomes "default" and the other fields are passed on unchanged.
        val cmsSpaceInfo = attributes.spaceInfo.let {
            if (it == null) {
                CmsSpaceInfo()
            } else {
                CmsSpaceInfo(
                    spacingSetting = it.spacingSetting ?: "default",
                    backgroundColor = it.backgroundColor,
                    paddingTop = it.paddingTop,
                    paddingBottom = it.paddingBottom,
                    paddingLeft = it.paddingLeft,
                    paddingRight = it.paddingRight
                )
            }
        }
        // A missing title info and a switched-off title both yield a bare built title; only an
        // enabled one carries the text, the style and the same spacing object as the module.
        val title = attributes.titleInfo?.let {
            if (it.isTurnOn) {
                val textStyle = it.textStyle
                CmsTitle.Builder()
                    .title(it.title)
                    .isTurnOn(true)
                    .textStyle(
                        CmsTitleTextStyle(
                            fontColor = textStyle.fontColor,
                            fontSize = textStyle.fontSize,
                            textAlign = textStyle.textAlign
                        )
                    )
                    .cmsSpaceInfo(cmsSpaceInfo)
                    .build()
            } else {
                CmsTitle.Builder().build()
            }
        } ?: CmsTitle.Builder().build()
        // The isApp=1 query parameter is added to the URL; if adding it throws, the raw URL is
        // used instead, and a null URL becomes an empty string.
        val url = runCatching {
            inputInfo.url
                ?.let {
                    WebViewUrlHelper.appendQueryParam(it, "isApp", "1")
                }
        }
            .getOrNull() ?: inputInfo.url ?: ""

        return listOf(
            CmsModuleWrapper(
                data = CmsLiveBuy(
                    title = title,
                    cmsSpaceInfo = cmsSpaceInfo,
                    url = url
                ),
                moduleType = CmsModuleEnum.ThirdPartyA
            )
        )
    }
}
