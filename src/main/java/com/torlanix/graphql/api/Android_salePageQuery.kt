/*
 * Describes a single GraphQL query that fetches one sale page's main information, built on the
 * Apollo Query interface. A caller creates an instance with the three variables, and Apollo reads
 * the operation's id, text and name from it. Apollo then has serializeVariables write those
 * variables to JSON, and the response adapter parses the reply into the nested Data → SalePage →
 * MainInfo tree. rootField supplies the compiled selection tree that starts at the "data" field.
 * The companion object holds the three operation constants that id(), document() and name()
 * return.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.graphql.api.adapter.Android_salePageQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_salePageQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.Android_salePageQuerySelections
import com.torlanix.graphql.api.type.SalePageGroupIconStyle
import com.torlanix.graphql.api.type.SalePageSourceType
import java.io.IOException

/**
 * The three properties match the three required variables in OPERATION_DOCUMENT: shopId is Int!,
 * salePageId is String! and source is SalePageSourceType!. This is why none of them is nullable.
 * Being a data class, two queries with equal variables are equal.
 */
data class Android_salePageQuery(
    val shopId: Int,
    val salePageId: String,
    val source: SalePageSourceType
) : Query<Android_salePageQuery.Data> {

  /**
   * Returns the fixed 64-character identifier, which Apollo can send in place of the full document
   * text.
   */
  override fun id(): String = OPERATION_ID

  /**
   * Returns the complete query text, so any change to the data classes below must keep matching
   * its selection set.
   */
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The variables adapter writes the variables as JSON fields. Apollo passes withDefaultValues to
   * control whether variables with schema defaults are included, although this operation declares
   * none.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    Android_salePageQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() wraps the object adapter so the JSON object is read into a Data instance.
   */
  override fun adapter(): Adapter<Data> = Android_salePageQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the root "data" field, typed as the schema's Query type, with its selections taken from
   * Android_salePageQuerySelections.__root. This is the same field tree as the document, in
   * compiled form.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.torlanix.graphql.api.type.Query.type
    ).selections(
        Android_salePageQuerySelections.__root).build()

  /**
   * The nesting of these classes mirrors the selection set in OPERATION_DOCUMENT field for field.
   * salePage is nullable, so callers must handle a response without a sale page.
   */
  data class Data(
    val salePage: SalePage?
  ) : Query.Data

  data class SalePage(
    val mainInfo: MainInfo?
  )

  /**
   * Every field is nullable, and list fields also allow null elements, such as List<ImageList?>?.
   * Callers therefore have to check both the list and each entry.
   */
  data class MainInfo(
    val id: Int?,
    val shopId: Int?,
    val shopName: String?,
    val shopCategoryId: Int?,
    val categoryName: String?,
    val title: String?,
    val shortDescription: String?,
    val subDescript: String?,
    val suggestPrice: Double?,
    val price: Double?,
    val minSuggestPrice: Double?,
    val minPrice: Double?,
    val maxSuggestPrice: Double?,
    val maxPrice: Double?,
    val sellingStartDateTime: NyTimestamp?,
    val imageList: List<ImageList?>?,
    val displayTags: List<DisplayTag?>?,
    val mainImageVideo: MainImageVideo?,
    val hasSKU: Boolean?,
    val statusDef: String?,
    val skuPropertySetList: List<SkuPropertySetList?>?,
    val saleProductSKUIdList: List<Int?>?,
    val pointsPayPairsList: List<PointsPayPairsList?>?,
    val isShareToBuy: Boolean?,
    val majorList: List<MajorList?>?,
    val salePageGiftList: List<SalePageGiftList?>?,
    val payProfileTypeDefList: List<String?>?,
    val payProfileTypeList: List<PayProfileTypeList?>?,
    val shippingTypeList: List<ShippingTypeList?>?,
    val soldOutActionType: String?,
    val isComingSoon: Boolean?,
    val salePageGroup: SalePageGroup?,
    val isRestricted: Boolean?,
    val isSalePageBundle: Boolean?,
    val hiddenCodeOrSalePageId: String?
  )

  data class ImageList(
    val picUrl: String?,
    val type: String?,
    val skuPropertyNameSet: String?
  )

  data class DisplayTag(
    val group: String?,
    val keys: List<Key?>?
  )

  /**
   * startTime and endTime use the custom NyTimestamp scalar, which needs an adapter registered in
   * CustomScalarAdapters for parsing.
   */
  data class Key(
    val id: String?,
    val picUrl: PicUrl?,
    val startTime: NyTimestamp?,
    val endTime: NyTimestamp?
  )

  data class PicUrl(
    val ratioOneToOne: String?
  )

  data class MainImageVideo(
    val videoUrl: String?
  )

  data class SkuPropertySetList(
    val goodsSKUId: Int?,
    val propertySet: String?,
    val saleProductSKUId: Int?,
    val onceQty: Int?,
    val propertyNameSet: String?,
    val isShow: Boolean?,
    val price: Double?,
    val suggestPrice: Double?,
    val cartonQty: Int?
  )

  data class PointsPayPairsList(
    val pointsPayId: Int?,
    val pairsPrice: Double?,
    val pairsPoints: Int?
  )

  /**
   * shippingDate and shippingEndDate are also NyTimestamp values, while shippingWaitingDays is
   * received as a String.
   */
  data class MajorList(
    val skuList: List<SkuList?>?,
    val shippingTypeDef: Int?,
    val shippingDate: NyTimestamp?,
    val shippingWaitingDays: String?,
    val shippingEndDate: NyTimestamp?,
    val orderFrequencySelectionDesc: String?,
    val pickupPeriodDays: Int?,
    val productTypeDef: String?,
    val virtualProductDisplayTypeDef: String?
  )

  data class SkuList(
    val title: String?,
    val propertyList: List<PropertyList?>?,
    val displayPropertyName: String?
  )

  data class PropertyList(
    val name: String?,
    val propertySet: String?,
    val propertyNameSet: String?
  )

  data class SalePageGiftList(
    val salePageId: Int?,
    val picUrl: String?,
    val title: String?,
    val sellingQty: Int?
  )

  data class PayProfileTypeList(
    val limitedBanks: List<String?>?,
    val displayString: String?,
    val payProfileTypeDef: String?,
    val description: String?,
    val declaration: String?,
    val extraInfo: ExtraInfo?
  )

  data class ExtraInfo(
    val customIconUrl: String?
  )

  data class ShippingTypeList(
    val id: Int?,
    val shippingProfileTypeDef: String?,
    val displayString: String?,
    val feeTypeDef: String?
  )

  /**
   * groupIconStyle is parsed into the SalePageGroupIconStyle schema enum rather than kept as a raw
   * string.
   */
  data class SalePageGroup(
    val groupTitle: String?,
    val groupIconStyle: SalePageGroupIconStyle?,
    val groupItems: List<GroupItem?>?
  )

  data class GroupItem(
    val salePageId: Int?,
    val itemTitle: String?,
    val itemUrl: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "26940d3139a461e01a964dc1ffe7df5b70f9a23d6c9b43d882d08a45a152b995"

    // Declared with a getter, so the string is evaluated on each access rather than stored as a
    // const. Inside a Kotlin string, ${'$'} produces a literal dollar sign, so the text reads
    // "$shopId: Int!" and not a template substitution.
    val OPERATION_DOCUMENT: String
      get() = "query android_salePage(${'$'}shopId: Int!, ${'$'}salePageId: String!, ${'$'}source: SalePageSourceType!) { salePage(shopId: ${'$'}shopId, salePageId: ${'$'}salePageId, source: ${'$'}source) { mainInfo { id shopId shopName shopCategoryId categoryName title shortDescription subDescript suggestPrice price minSuggestPrice minPrice maxSuggestPrice maxPrice sellingStartDateTime imageList { picUrl type skuPropertyNameSet } displayTags { group keys { id picUrl { ratioOneToOne } startTime endTime } } mainImageVideo { videoUrl } hasSKU statusDef skuPropertySetList { goodsSKUId propertySet saleProductSKUId onceQty propertyNameSet isShow price suggestPrice cartonQty } saleProductSKUIdList pointsPayPairsList { pointsPayId pairsPrice pairsPoints } isShareToBuy majorList { skuList { title propertyList { name propertySet propertyNameSet } displayPropertyName } shippingTypeDef shippingDate shippingWaitingDays shippingEndDate orderFrequencySelectionDesc pickupPeriodDays productTypeDef virtualProductDisplayTypeDef } salePageGiftList { salePageId picUrl title sellingQty } payProfileTypeDefList payProfileTypeList { limitedBanks displayString payProfileTypeDef description declaration extraInfo { customIconUrl } } shippingTypeList { id shippingProfileTypeDef displayString feeTypeDef } soldOutActionType isComingSoon salePageGroup { groupTitle groupIconStyle groupItems { salePageId itemTitle itemUrl } } isRestricted isSalePageBundle hiddenCodeOrSalePageId } } }"

    // Matches the operation name after the "query" keyword in OPERATION_DOCUMENT, and name()
    // returns it.
    const val OPERATION_NAME: String = "android_salePage"
  }
}
