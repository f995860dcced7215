/*
 * Loads the listing extras of one sale page: the loyalty-point exclusion flag, the spec chart
 * reference and the list of promotion labels. The query carries three required variables, which
 * serializeVariables hands to the variables adapter. The reply is decoded by adapter() into Data,
 * then salePage, then salePageListingAdditionalInfo. The same sub-selection also appears inside
 * the larger sale-page extra query, but the result classes here are separate types.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.Android_salePageListingAdditionalInfoQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_salePageListingAdditionalInfoQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.Android_salePageListingAdditionalInfoQuerySelections
import com.torlanix.graphql.api.type.SalePageListingAdditionalInfo
import com.torlanix.graphql.api.type.SalePageSourceType
import com.torlanix.graphql.api.type.SpecChartData

/**
 * All three values are required; source is the schema enum SalePageSourceType rather than a plain
 * string.
 */
data class Android_salePageListingAdditionalInfoQuery(
  val shopId: Int,
  val salePageId: String,
  val source: SalePageSourceType
) : Query<Android_salePageListingAdditionalInfoQuery.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    Android_salePageListingAdditionalInfoQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the per-field response adapter so it reads one whole JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = Android_salePageListingAdditionalInfoQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  )
      .selections(selections = Android_salePageListingAdditionalInfoQuerySelections.__root)
      .build()

  data class Data(
    val salePage: Android_salePageListingAdditionalInfoQuery.SalePage?
  ) : Query.Data
  data class SalePage(
    val salePageListingAdditionalInfo: Android_salePageListingAdditionalInfoQuery.SalePageListingAdditionalInfo?
  )
  /**
   * This nested class shares its simple name with the imported schema type, so inside this file
   * the short name means the nested class; the fields are therefore written with the
   * query-qualified name.
   */
  data class SalePageListingAdditionalInfo(
    val isLoyaltyPointExcluded: Boolean?,
    val specChartData: Android_salePageListingAdditionalInfoQuery.SpecChartData?,
    val promotionInfoList: List<Android_salePageListingAdditionalInfoQuery.PromotionInfoList?>?
  )
  data class PromotionInfoList(
    val id: Int?,
    val promotionType: String?,
    val label: String?,
    val memberCollectionId: String?
  )
  /**
   * Holds only a title, id and version reference for a spec chart, not the chart contents.
   */
  data class SpecChartData(
    val title: String?,
    val specChartId: Int?,
    val specChartVersion: String?
  )

  companion object {
    const val OPERATION_ID: String = "90ef5a8b370d72bc1a04b167eeebb5aaa2352cbc8d4e59f12ca6b99b80d87a82"

    val OPERATION_DOCUMENT: String
      get() = "query android_salePageListingAdditionalInfo(${"$"}shopId: Int!, ${"$"}salePageId: String!, ${"$"}source: SalePageSourceType!) { salePage(shopId: ${"$"}shopId, salePageId: ${"$"}salePageId, source: ${"$"}source) { salePageListingAdditionalInfo { isLoyaltyPointExcluded specChartData { title specChartId specChartVersion } promotionInfoList { id promotionType label memberCollectionId } } } }"

    const val OPERATION_NAME: String = "android_salePageListingAdditionalInfo"
  }
}
