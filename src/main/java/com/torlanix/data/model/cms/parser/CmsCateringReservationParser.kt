/*
 * Converts a catering reservation CMS module response into exactly one CmsModuleWrapper that holds
 * a CmsCateringReservation. The steps run in a fixed order. The module spacing is resolved first,
 * the title then copies that spacing, the content info is mapped, and the reservation services are
 * collected from the response data. The space info built first is shared by the title and the
 * final module, so it must exist before the title is built. Missing optional attributes fall back
 * to defaults instead of failing.
 */
package com.torlanix.data.model.cms.parser

import com.torlanix.data.bffmodel.cms.CmsModuleResponse
import com.torlanix.data.bffmodel.cms.attribute.catering.CateringReservationAttributesResponse
import com.torlanix.data.model.catering.CateringReservation
import com.torlanix.data.model.catering.CateringServiceType
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBackgroundImage
import com.torlanix.data.model.cms.model.data.CmsCateringReservation
import com.torlanix.data.model.cms.model.data.CmsContentInfo
import com.torlanix.data.model.cms.model.data.CmsReservationService
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.cms.model.data.CmsTitleTextStyle

/**
 * Turns one catering reservation module response into a single wrapped module. When imageRoutePath
 * is null, the background image URL is left empty instead of holding a partial path.
 */
class CmsCateringReservationParser(private val imageRoutePath: String?) :
    ICmsDataParser<CateringReservationAttributesResponse, CateringReservation, CmsCateringReservation> {

    override fun parse(response: CmsModuleResponse<*, *>): List<CmsModuleWrapper<CmsCateringReservation>> {
        // The attributes must be a CateringReservationAttributesResponse, or this cast throws
        // ClassCastException, so only catering reservation modules may be routed here.
        val attrs = response.attributes as CateringReservationAttributesResponse
        // A null spacing setting becomes "default" and a null background type becomes "color". A
        // missing mobile image size gives 0 by 0. With no spaceInfo at all, the CmsSpaceInfo()
        // defaults are used.
        val spaceInfo = attrs.spaceInfo?.let {
            CmsSpaceInfo(
                spacingSetting = it.spacingSetting ?: "default",
                backgroundColor = it.backgroundColor,
                backgroundType = it.backgroundType ?: "color",
                backgroundImage = CmsBackgroundImage(
                    width = it.backgroundImage?.mobileImageInfo?.width ?: 0,
                    height = it.backgroundImage?.mobileImageInfo?.height ?: 0,
                    imageUrl = if (imageRoutePath != null) imageRoutePath + it.backgroundImage?.imagePath else ""
                ),
                paddingTop = it.paddingTop,
                paddingBottom = it.paddingBottom,
                paddingRight = it.paddingRight,
                paddingLeft = it.paddingLeft
            )
        } ?: CmsSpaceInfo()

        // The title copies every spacing field from the module spacing except backgroundColor, so
        // the title and the module share padding and background image. A missing title yields an
        // empty built title.
        val cmsTitle = attrs.title?.let {
            CmsTitle.Builder()
                .title(it.title)
                .isTurnOn(it.isTurnOn)
                .textStyle(CmsTitleTextStyle(it.textStyle.fontColor, it.textStyle.fontSize, it.textStyle.textAlign))
                .cmsSpaceInfo(
                    CmsSpaceInfo(
                        spacingSetting = spaceInfo.spacingSetting,
                        // built-in titles get a transparent background
                        backgroundColor = if (it.isBuildIn) "#00000000" else spaceInfo.backgroundColor,
                        backgroundType = spaceInfo.backgroundType,
                        backgroundImage = spaceInfo.backgroundImage,
                        paddingTop = spaceInfo.paddingTop,
                        paddingBottom = spaceInfo.paddingBottom,
                        paddingRight = spaceInfo.paddingRight,
                        paddingLeft = spaceInfo.paddingLeft
                    )
                )
                .isBuildIn(it.isBuildIn)
                .build()
        } ?: CmsTitle.Builder().build()

        // contentInfo is read without a null check, so it must be present. Null content becomes an
        // empty string and a null toggle means off.
        val contentInfo = attrs.contentInfo.let {
            CmsContentInfo(
                title = it.textStyle,
                content = it.content ?: "",
                isTurnOn = it.isTurnOn ?: false
            )
        }

        // Services stay empty when the response data is null. Table reservation is added before
        // takeout or delivery, and each is added only if its brand list is non-empty.
        val services = mutableListOf<CmsReservationService>()

        (response.data as CateringReservation?)?.let { data ->
            if (data.tableReservationBrands.isNotEmpty()) {
                // Brands without stores are dropped, but the service is still added. Brands [A
                // with 2 stores, B with 0] give a service holding only A, and if no brand has
                // stores the service holds an empty list.
                services.add(
                    CmsReservationService(
                        serviceType = CateringServiceType.TableReservation,
                        brands = ArrayList(data.tableReservationBrands.filter { it.stores.isNotEmpty() })
                    )
                )
            }
            if (data.takeoutOrDeliveryBrands.isNotEmpty()) {
                services.add(
                    CmsReservationService(
                        serviceType = CateringServiceType.TakeoutOrDelivery,
                        brands = ArrayList(data.takeoutOrDeliveryBrands.filter { it.stores.isNotEmpty() })
                    )
                )
            }
        }

        // A null moduleKey becomes an empty string in the single returned wrapper.
        return listOf(
            CmsModuleWrapper(
                data = CmsCateringReservation(cmsTitle, response.moduleKey ?: "", spaceInfo, contentInfo, services),
                moduleType = CmsModuleEnum.CateringReservation
            )
        )
    }
}
