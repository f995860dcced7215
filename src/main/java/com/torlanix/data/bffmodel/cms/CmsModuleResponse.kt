/*
 * Turns a GraphQL CmsModule fragment into a typed CmsModuleResponse by choosing an attribute class
 * from the module's id. The id must match a CmsModuleEnum constant name. The raw attribute payload
 * is written back to JSON with NyBffJson.gson and parsed into the class for that module type. The
 * product, ActivityB and BoardA types also convert each entry of the module's data list into a
 * per-item class. Unknown ids, missing attributes and module types without a branch all give null,
 * so callers must expect null for any module.
 */
package com.torlanix.data.bffmodel.cms

import com.torlanix.data.bffmodel.cms.attribute.activity.ActivityAAttributesResponse
import com.torlanix.data.bffmodel.cms.attribute.activity.ActivityBAttributesResponse
import com.torlanix.data.bffmodel.cms.attribute.banner.BannerAttributesResponse
import com.torlanix.data.bffmodel.cms.attribute.banner.BannerBAttributesResponse
import com.torlanix.data.bffmodel.cms.attribute.banner.BannerCAttributesResponse
import com.torlanix.data.bffmodel.cms.attribute.banner.BannerDAttributesResponse
import com.torlanix.data.bffmodel.cms.attribute.banner.BannerEAttributesResponse
import com.torlanix.data.bffmodel.cms.attribute.banner.BannerFAttributesResponse
import com.torlanix.data.bffmodel.cms.attribute.blog.BlogAttributesResponse
import com.torlanix.data.bffmodel.cms.attribute.blog.BlogBAttributesResponse
import com.torlanix.data.bffmodel.cms.attribute.board.BoardAAttributesDTO
import com.torlanix.data.bffmodel.cms.attribute.board.BoardDataDTO
import com.torlanix.data.bffmodel.cms.attribute.catering.CateringReservationAttributesResponse
import com.torlanix.data.bffmodel.cms.attribute.catering.CateringReservationOrdersAttributesResponse
import com.torlanix.data.bffmodel.cms.attribute.header.HeaderAttributesResponse
import com.torlanix.data.bffmodel.cms.attribute.product.BuyAgainProductAAttributesResponse
import com.torlanix.data.bffmodel.cms.attribute.product.ProductAttributesResponse
import com.torlanix.data.bffmodel.cms.attribute.quickentry.QuickEntryAttributeResponse
import com.torlanix.data.bffmodel.cms.attribute.search.SearchAttributeResponse
import com.torlanix.data.bffmodel.cms.attribute.thirdparty.ThirdPartyAAttributesResponse
import com.torlanix.data.bffmodel.cms.data.ProductDataResponse
import com.torlanix.data.bffmodel.cms.data.PromotionDataResponse
import com.torlanix.data.bffmodel.scalar.NyBffJson
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.graphql.api.fragment.CmsModule

/**
 * Only the enum lookup is guarded. A Gson parse error inside a branch is not caught here and
 * reaches the caller.
 */
fun CmsModule.toCmsModuleResponse(): CmsModuleResponse<*, *>? {
    // A null id leaves moduleType null, which falls to the else branch and returns null. A
    // non-null id must equal a constant name exactly, including case. For example, "headerA" does
    // not match HeaderA, so valueOf throws.
    val moduleType = id?.let {
        try {
            CmsModuleEnum.valueOf(it)
        } catch (e: Throwable) {
            // Because let is inline, this return leaves toCmsModuleResponse itself, not just the
            // lambda, so an unrecognised id yields null for the whole call.
            return null
        }
    }

    val key = moduleKey

    // This check runs before the type is examined, so even a recognised module type with no
    // attributes produces null instead of a response with empty attributes.
    val rawAttribute = attributes ?: return null

    return when (moduleType) {
        // Each branch converts raw to JSON text and parses it again, which lets Gson map the
        // untyped payload onto the chosen class. HeaderA and HeaderB share one attribute class and
        // differ only in the moduleType they carry.
        CmsModuleEnum.HeaderA -> CmsModuleResponse(
            moduleType, key, NyBffJson.gson.fromJson(NyBffJson.gson.toJson(rawAttribute.raw), HeaderAttributesResponse::class.java)
        )

        CmsModuleEnum.HeaderB -> CmsModuleResponse(
            moduleType, key, NyBffJson.gson.fromJson(NyBffJson.gson.toJson(rawAttribute.raw), HeaderAttributesResponse::class.java)
        )

        CmsModuleEnum.BannerA -> CmsModuleResponse(
            moduleType, key, NyBffJson.gson.fromJson(NyBffJson.gson.toJson(rawAttribute.raw), BannerAttributesResponse::class.java)
        )

        CmsModuleEnum.BannerB -> CmsModuleResponse(
            moduleType, key, NyBffJson.gson.fromJson(NyBffJson.gson.toJson(rawAttribute.raw), BannerBAttributesResponse::class.java)
        )

        CmsModuleEnum.BannerC -> CmsModuleResponse(
            moduleType, key, NyBffJson.gson.fromJson(NyBffJson.gson.toJson(rawAttribute.raw), BannerCAttributesResponse::class.java)
        )

        CmsModuleEnum.BannerD -> CmsModuleResponse(
            moduleType, key, NyBffJson.gson.fromJson(NyBffJson.gson.toJson(rawAttribute.raw), BannerDAttributesResponse::class.java)
        )

        CmsModuleEnum.BannerE -> CmsModuleResponse(
            moduleType, key, NyBffJson.gson.fromJson(NyBffJson.gson.toJson(rawAttribute.raw), BannerEAttributesResponse::class.java)
        )

        CmsModuleEnum.BannerF -> CmsModuleResponse(
            moduleType, key, NyBffJson.gson.fromJson(NyBffJson.gson.toJson(rawAttribute.raw), BannerFAttributesResponse::class.java)
        )

        // These three product types share one attribute class and one branch, so they parse
        // identically. They are told apart only by moduleType.
        CmsModuleEnum.ProductA,
        CmsModuleEnum.ProductB,
        CmsModuleEnum.ProductC,
        -> {
            val attribute = NyBffJson.gson.fromJson(NyBffJson.gson.toJson(rawAttribute.raw), ProductAttributesResponse::class.java)

            // This local data shadows the module's data property. A null list stays null, while
            // null entries are dropped. For example, a list of [a, null, b] becomes two
            // ProductDataResponse items.
            val data = data?.mapNotNull { rawData ->
                rawData?.let { NyBffJson.gson.fromJson(NyBffJson.gson.toJson(it.raw), ProductDataResponse::class.java) }
            }

            CmsModuleResponse(
                moduleType, key, attribute, data
            )
        }

        CmsModuleEnum.BlogA -> CmsModuleResponse(
            moduleType, key, NyBffJson.gson.fromJson(NyBffJson.gson.toJson(rawAttribute.raw), BlogAttributesResponse::class.java)
        )

        CmsModuleEnum.BlogB -> CmsModuleResponse(
            moduleType, key, NyBffJson.gson.fromJson(NyBffJson.gson.toJson(rawAttribute.raw), BlogBAttributesResponse::class.java)
        )

        CmsModuleEnum.ActivityA -> CmsModuleResponse(
            moduleType, key, NyBffJson.gson.fromJson(NyBffJson.gson.toJson(rawAttribute.raw), ActivityAAttributesResponse::class.java)
        )

        // This follows the same attribute-plus-data pattern as the product branch, but each data
        // entry is parsed as a PromotionDataResponse instead.
        CmsModuleEnum.ActivityB -> {
            val attribute = NyBffJson.gson.fromJson(NyBffJson.gson.toJson(rawAttribute.raw), ActivityBAttributesResponse::class.java)
            val data = data?.mapNotNull { rawData ->
                rawData?.let {
                    NyBffJson.gson.fromJson(
                        NyBffJson.gson.toJson(it.raw),
                        PromotionDataResponse::class.java
                    )
                }
            }

            CmsModuleResponse(moduleType, key, attribute, data)
        }

        // BoardA also reads its data list, parsing entries as BoardDataDTO and skipping null
        // entries in the same way as above.
        CmsModuleEnum.BoardA -> {
            val attribute = NyBffJson.gson.fromJson(NyBffJson.gson.toJson(rawAttribute.raw), BoardAAttributesDTO::class.java)
            val data = data?.mapNotNull { rawData ->
                rawData?.let { NyBffJson.gson.fromJson(NyBffJson.gson.toJson(it.raw), BoardDataDTO::class.java) }
            }

            CmsModuleResponse(moduleType, key, attribute, data)
        }

        // The remaining branches carry attributes only and use the three-argument constructor, so
        // any data on these modules is not read.
        CmsModuleEnum.QuickEntryA -> CmsModuleResponse(
            moduleType, key, NyBffJson.gson.fromJson(NyBffJson.gson.toJson(rawAttribute.raw), QuickEntryAttributeResponse::class.java)
        )

        CmsModuleEnum.SearchA -> CmsModuleResponse(
            moduleType, key, NyBffJson.gson.fromJson(NyBffJson.gson.toJson(rawAttribute.raw), SearchAttributeResponse::class.java)
        )

        CmsModuleEnum.BuyAgainProductA -> CmsModuleResponse(
            moduleType, key, NyBffJson.gson.fromJson(NyBffJson.gson.toJson(rawAttribute.raw), BuyAgainProductAAttributesResponse::class.java)
        )

        CmsModuleEnum.CateringReservation -> CmsModuleResponse(
            moduleType, key, NyBffJson.gson.fromJson(NyBffJson.gson.toJson(rawAttribute.raw), CateringReservationAttributesResponse::class.java)
        )

        CmsModuleEnum.CateringReservationOrders -> CmsModuleResponse(
            moduleType, key, NyBffJson.gson.fromJson(NyBffJson.gson.toJson(rawAttribute.raw), CateringReservationOrdersAttributesResponse::class.java)
        )

        // Any CmsModuleEnum constant without its own branch reaches else and returns null. A new
        // module type therefore needs a branch here before it produces a response.
        CmsModuleEnum.ThirdPartyA -> CmsModuleResponse(
            moduleType, key, NyBffJson.gson.fromJson(NyBffJson.gson.toJson(rawAttribute.raw), ThirdPartyAAttributesResponse::class.java)
        )

        else -> null
    }
}
