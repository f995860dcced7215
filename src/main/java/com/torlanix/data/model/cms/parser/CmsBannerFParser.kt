/*
 * Turns one banner CMS module response into a single wrapped CmsBanner. The attributes supply
 * spacing, a title and materials, and each material becomes a CmsBannerMaterial with image, link
 * and analytics fields shaped by the constructor's image prefix and CmsType. Once the materials
 * are built, their isPresetImage flags decide whether the title is marked hidden and whether any
 * materials are kept.
 */
package com.torlanix.data.model.cms.parser

import com.torlanix.cms.CmsType
import com.torlanix.cms.helper.CmsHelper
import com.torlanix.data.bffmodel.cms.CmsModuleResponse
import com.torlanix.data.bffmodel.cms.attribute.banner.BannerFAttributesResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBanner
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.cms.model.data.CmsTitleTextStyle
import com.torlanix.module.base.R

/**
 * imageRoutePath is prefixed to each material's image path; when it is null, no material gets an
 * image URL.
 */
class CmsBannerFParser(
    private val cmsType: CmsType,
    private val imageRoutePath: String?,
) : ICmsDataParser {

    override fun parse(response: CmsModuleResponse): List<CmsModuleWrapper<CmsBanner>> {
        // The cast throws ClassCastException if the response carries any other attributes type.
        val attributesResponse = (response.a() as BannerFAttributesResponse)

        // Missing spacing data gives a default CmsSpaceInfo(); when it is present, a null h()
        // becomes "default".
        val cmsSpaceInfo = attributesResponse.a()?.let {
            CmsSpaceInfo(
                utmSource = it.h() ?: "default",
                utmContent = it.a(),
                paddingLeft = it.g(),
                paddingTop = it.d(),
                paddingBottom = it.f(),
                paddingRight = it.e()
            )
        } ?: CmsSpaceInfo()

        // A null at either step of the chain yields an empty material list rather than null.
        val materials = attributesResponse.b()?.a()?.map {
            CmsBannerMaterial.Builder().apply {
                // When f() is null, height and width are left unset and keep the builder's
                // defaults.
                it.f()?.let {
                    imgHeight(it.a())
                    imgWidth(it.b())
                }
                // Both parts must be non-null, e.g. "/img/" and "b.jpg" give "/img/b.jpg";
                // otherwise the URL is null.
                imgUrl(
                    if (imageRoutePath != null && it.c() != null) {
                        imageRoutePath + it.c()
                    } else {
                        null
                    }
                )
                naviTargetUrl(it.e())
                itemIndex(it.d())

                // mapping
                strAction(R.string.ga_action_clickhomepagebanner)
                strLabel(R.string.ga_label_brandtour)
                strCarousel(null)
                strStatic(null)
                moduleKey(response.c())
                title(attributesResponse.c()?.a() ?: "")
                materialId("Banner006")
                altText(it.a())
                // True when h() is null or true; only h() == false falls through to the
                // CmsHelper.isInDate check on g() and b().
                isPresetImage(
                    it.h() != false || CmsHelper.isInDate(it.g(), it.b())
                )

                when (cmsType) {
                    CmsType.MainPage -> {
                        strCategory(R.string.ga_data_category_favorite_homepage)
                    }
                    CmsType.HiddenPage -> {
                        strCategory(R.string.ga_data_category_hiddenpage)
                    }
                    CmsType.CustomPage -> {
                        strCategory(R.string.ga_data_category_custompage)
                    }
                }
            }.build()
        } ?: emptyList()

        // none() is also true for an empty list, so a module with no materials counts as hidden.
        val isHide = materials.none { it.isPresetImage }

        // isHide is applied only when title data is present; the fallback title keeps builder
        // defaults.
        val cmsTitle = attributesResponse.c()?.let {
            CmsTitle.Builder()
                .title(it.a())
                .isTurnOn(it.d())
                .isHide(isHide)
                .textStyle(
                    CmsTitleTextStyle(
                        color = it.b().c(),
                        isUnderline = it.b().b(),
                        isBold = it.b().a()
                    )
                ).cmsSpaceInfo(cmsSpaceInfo).build()
        } ?: CmsTitle.Builder().build()

        // When isHide is set, no material is a preset image, and the banner is given an empty
        // list.
        val cmsBanner = CmsBanner(
            cmsTitle,
            if (isHide) emptyList() else materials,
            cmsSpaceInfo
        )
        return listOf(
            CmsModuleWrapper(
                data = cmsBanner,
                CmsModuleEnum.BannerF
            )
        )
    }
}
