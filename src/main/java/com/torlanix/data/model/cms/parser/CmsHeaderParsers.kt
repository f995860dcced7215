package com.torlanix.data.model.cms.parser

import com.torlanix.cms.CmsType
import com.torlanix.data.bffmodel.cms.CmsModuleResponse
import com.torlanix.data.bffmodel.cms.attribute.header.HeaderAttributesResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsHeaderA
import com.torlanix.data.model.cms.model.data.CmsHeaderB
import com.torlanix.module.base.R

/**
 * HeaderA: the carousel across the top of the home page (material Brand001). Pictures outside
 * their showing period are left out.
 */
class CmsHeaderAParser(private val imageRoutePath: String?) :
    ICmsDataParser<HeaderAttributesResponse, Nothing, CmsHeaderA> {

    override fun parse(response: CmsModuleResponse<*, *>): List<CmsModuleWrapper<CmsHeaderA>> {
        val attrs = response.attributes as HeaderAttributesResponse
        val list = attrs.carouselMaterials(response, imageRoutePath, "Brand001")
        return listOf(CmsModuleWrapper(CmsHeaderA(list), CmsModuleEnum.HeaderA))
    }
}

/**
 * HeaderB: the carousel (material Brand002 with its carousel label) and two static pictures below
 * it (Brand002 without one).
 */
class CmsHeaderBParser(private val imageRoutePath: String?) :
    ICmsDataParser<HeaderAttributesResponse, Nothing, CmsHeaderB> {

    override fun parse(response: CmsModuleResponse<*, *>): List<CmsModuleWrapper<CmsHeaderB>> {
        val attrs = response.attributes as HeaderAttributesResponse
        val carousel = attrs.carouselMaterials(response, imageRoutePath, "Brand002")
        val banner = attrs.banners.orEmpty().filterNotNull().map {
            it.toBannerMaterial(
                imageRoutePath, response.moduleKey, "", "Brand002", CmsType.MainPage.gaCategory(),
                R.string.ga_action_staticbanner, R.string.ga_label_brandtour, static = R.string.ga_action_staticbanner,
            )
        }
        return listOf(CmsModuleWrapper(CmsHeaderB(carousel, banner), CmsModuleEnum.HeaderB))
    }
}

/** The header's carousel pictures (material [materialId]), those outside their showing period left out. */
private fun HeaderAttributesResponse.carouselMaterials(response: CmsModuleResponse<*, *>, imageRoutePath: String?, materialId: String) =
    carousel.orEmpty().filterNotNull().map {
        it.toBannerMaterial(
            imageRoutePath, response.moduleKey, "", materialId, CmsType.MainPage.gaCategory(),
            R.string.ga_action_carouselbanner, R.string.ga_label_brandtour, carousel = R.string.ga_action_carouselbanner,
        )
    }.filter { it.isPresetImage }
