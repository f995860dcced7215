package com.torlanix.data.model.cms.parser

import com.torlanix.cms.CmsType
import com.torlanix.data.bffmodel.cms.CmsModuleResponse
import com.torlanix.data.bffmodel.cms.attribute.banner.BannerAttributesResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBanner
import com.torlanix.module.base.R

/**
 * Builds a banner module (BannerA to BannerF share one attribute shape). Each picture gets the
 * page type's analytics category and the module's material id. The title is hidden when no
 * picture is in its showing period, and the module then shows no pictures.
 */
open class CmsBannerParser(
    private val cmsType: CmsType,
    private val imageRoutePath: String?,
    private val moduleType: CmsModuleEnum,
    private val materialId: String,
) : ICmsDataParser<BannerAttributesResponse, Nothing, CmsBanner> {

    override fun parse(response: CmsModuleResponse<*, *>): List<CmsModuleWrapper<CmsBanner>> {
        val attrs = response.attributes as BannerAttributesResponse
        val spaceInfo = attrs.spaceInfo.toCmsSpaceInfo(imageRoutePath)
        val titleText = attrs.title?.title.orEmpty()
        val materials = attrs.materials.orEmpty().filterNotNull().map {
            it.toBannerMaterial(
                imageRoutePath,
                response.moduleKey,
                titleText,
                materialId,
                cmsType.gaCategory(),
                R.string.ga_action_clickhomepagebanner,
                R.string.ga_label_brandtour,
            )
        }
        val isHide = materials.none { it.isPresetImage }
        return listOf(
            CmsModuleWrapper(
                data = CmsBanner(attrs.title.toCmsTitle(spaceInfo, isHide), if (isHide) emptyList() else materials, spaceInfo),
                moduleType = moduleType,
            ),
        )
    }
}

class CmsBannerAParser(cmsType: CmsType, imageRoutePath: String?) :
    CmsBannerParser(cmsType, imageRoutePath, CmsModuleEnum.BannerA, "Banner001")

class CmsBannerBParser(cmsType: CmsType, imageRoutePath: String?) :
    CmsBannerParser(cmsType, imageRoutePath, CmsModuleEnum.BannerB, "Banner002")

class CmsBannerCParser(cmsType: CmsType, imageRoutePath: String?) :
    CmsBannerParser(cmsType, imageRoutePath, CmsModuleEnum.BannerC, "Banner003")

class CmsBannerDParser(cmsType: CmsType, imageRoutePath: String?) :
    CmsBannerParser(cmsType, imageRoutePath, CmsModuleEnum.BannerD, "Banner004")

class CmsBannerEParser(cmsType: CmsType, imageRoutePath: String?) :
    CmsBannerParser(cmsType, imageRoutePath, CmsModuleEnum.BannerE, "Banner005")

/**
 * BannerF: the tree's own CmsBannerFParser.kt calls its models through obfuscated member names and
 * stays out of the build; this one parses BannerF like the other banners.
 */
class CmsBannerFParser(cmsType: CmsType, imageRoutePath: String?) :
    CmsBannerParser(cmsType, imageRoutePath, CmsModuleEnum.BannerF, "Banner006")
