package com.torlanix.data.model.cms.parser

import androidx.annotation.StringRes
import com.torlanix.cms.CmsType
import com.torlanix.cms.helper.CmsHelper
import com.torlanix.data.bffmodel.cms.attribute.banner.BannerMaterialResponse
import com.torlanix.data.bffmodel.cms.attribute.common.SpaceInfoResponse
import com.torlanix.data.bffmodel.cms.attribute.common.TitleResponse
import com.torlanix.data.bffmodel.cms.attribute.product.ProductInfoResponse
import com.torlanix.data.model.cms.model.data.CmsBackgroundImage
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsProductInfo
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.cms.model.data.CmsTitleTextStyle
import com.torlanix.module.base.R

/**
 * The conversions that the module parsers share: spacing, title, and a banner picture with its
 * analytics strings. A missing space info gives the CmsSpaceInfo defaults, a missing title an
 * empty (turned off) one.
 */
internal fun SpaceInfoResponse?.toCmsSpaceInfo(imageRoutePath: String? = null): CmsSpaceInfo =
    this?.let {
        CmsSpaceInfo(
            spacingSetting = it.spacingSetting ?: "default",
            backgroundColor = it.backgroundColor ?: "#FFFFFF",
            backgroundType = it.backgroundType ?: "color",
            backgroundImage = it.backgroundImage?.let { image ->
                CmsBackgroundImage(
                    width = image.mobileImageInfo?.width ?: 0,
                    height = image.mobileImageInfo?.height ?: 0,
                    imageUrl = imageUrl(imageRoutePath, image.imagePath).orEmpty(),
                )
            },
            paddingTop = it.paddingTop,
            paddingBottom = it.paddingBottom,
            paddingRight = it.paddingRight,
            paddingLeft = it.paddingLeft,
        )
    } ?: CmsSpaceInfo()

internal fun TitleResponse?.toCmsTitle(spaceInfo: CmsSpaceInfo, isHide: Boolean = false): CmsTitle =
    this?.let {
        CmsTitle.Builder()
            .title(it.title)
            .isTurnOn(it.isTurnOn)
            .isBuildIn(it.isBuildIn)
            .isHide(isHide)
            .textStyle(CmsTitleTextStyle(it.textStyle.fontColor, it.textStyle.fontSize, it.textStyle.textAlign))
            .cmsSpaceInfo(spaceInfo)
            .build()
    } ?: CmsTitle.Builder().build()

/** The product card switches of a product module, or null where the module sends none. */
internal fun ProductInfoResponse?.toCmsProductInfo(): CmsProductInfo? =
    this?.let {
        CmsProductInfo(
            isShowCollection = it.isShowCollection,
            isShowSoldOut = it.isShowSoldOut,
            isShowSpecialCateLabel = it.isShowSpecialCateLabel,
            isShowProductIntro = it.isShowProductIntro,
            sourceType = it.sourceType,
        )
    }

/** The full URL of a CMS image: the page's route path and the image path, or null without both. */
internal fun imageUrl(imageRoutePath: String?, imagePath: String?): String? =
    if (imageRoutePath != null && imagePath != null) imageRoutePath + imagePath else null

/** The analytics category of a click on a page of this type. */
@StringRes
internal fun CmsType.gaCategory(): Int = when (this) {
    CmsType.MainPage -> R.string.ga_data_category_favorite_homepage
    CmsType.HiddenPage -> R.string.ga_data_category_hiddenpage
    CmsType.CustomPage -> R.string.ga_data_category_custompage
}

/**
 * A picture as the page shows it. It counts as preset (shown) unless the CMS turned it off and
 * today is outside its showing period.
 */
internal fun BannerMaterialResponse.toBannerMaterial(
    imageRoutePath: String?,
    moduleKey: String?,
    title: String,
    materialId: String,
    @StringRes category: Int,
    @StringRes action: Int,
    @StringRes label: Int,
    @StringRes carousel: Int? = null,
    @StringRes static: Int? = null,
): CmsBannerMaterial =
    CmsBannerMaterial.Builder()
        .imgHeight(mobileImageInfo?.height ?: 0)
        .imgWidth(mobileImageInfo?.width ?: 0)
        .imgUrl(imageUrl(imageRoutePath, imagePath))
        .naviTargetUrl(linkUrl)
        .itemIndex(itemIndex ?: 0)
        .moduleKey(moduleKey)
        .title(title)
        .materialId(materialId)
        .altText(altText)
        .isPresetImage(isPresetImage != false || CmsHelper.isInDate(startDateTime, endDateTime))
        .strCategory(category)
        .strAction(action)
        .strLabel(label)
        .strCarousel(carousel)
        .strStatic(static)
        .build()
