/*
 * Fetches the fast-changing figures of one sale page: current, minimum and maximum prices with
 * their suggested prices, a status string, and per-item stock quantities. The query holds three
 * required variables and hands them to the variables adapter in serializeVariables. adapter()
 * decodes the reply into Data, then SalePage, then RealTimeData and SellingQty. The arguments
 * match those of the listing-additional-info query, so both can be issued for the same page.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.Android_salePage_realtime_infoQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_salePage_realtime_infoQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.Android_salePage_realtime_infoQuerySelections
import com.torlanix.graphql.api.type.SalePageSourceType

/**
 * All three variables are required; source uses the SalePageSourceType enum, as in the other
 * sale-page queries.
 */
data class Android_salePage_realtime_infoQuery(
  val shopId: Int,
  val salePageId: String,
  val source: SalePageSourceType
) : Query<Android_salePage_realtime_infoQuery.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    Android_salePage_realtime_infoQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = Android_salePage_realtime_infoQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  )
      .selections(selections = Android_salePage_realtime_infoQuerySelections.__root)
      .build()

  data class Data(
    val salePage: Android_salePage_realtime_infoQuery.SalePage?
  ) : Query.Data
  /**
   * Declared before SalePage, which is allowed because nested class order has no effect in Kotlin.
   * Every price is a nullable Double, so callers must treat a missing price separately from zero.
   */
  data class RealTimeData(
    val suggestPrice: Double?,
    val price: Double?,
    val minPrice: Double?,
    val minSuggestPrice: Double?,
    val maxPrice: Double?,
    val maxSuggestPrice: Double?,
    val statusDef: String?
  )
  /**
   * sellingQty is a list of objects, each carrying just a stockQty, rather than a single number.
   */
  data class SalePage(
    val realTimeData: Android_salePage_realtime_infoQuery.RealTimeData?,
    val sellingQty: List<Android_salePage_realtime_infoQuery.SellingQty?>?
  )
  data class SellingQty(
    val stockQty: Int?
  )

  companion object {
    const val OPERATION_ID: String = "d49492cee374378617c5e3deaa95a458980f65b082bc6531264d73437654a979"

    /**
     * The document selects only realTimeData and sellingQty, keeping this reply small compared
     * with the sale-page extra query.
     */
    val OPERATION_DOCUMENT: String
      get() = "query android_salePage_realtime_info(${"$"}shopId: Int!, ${"$"}salePageId: String!, ${"$"}source: SalePageSourceType!) { salePage(shopId: ${"$"}shopId, salePageId: ${"$"}salePageId, source: ${"$"}source) { realTimeData { suggestPrice price minPrice minSuggestPrice maxPrice maxSuggestPrice statusDef } sellingQty { stockQty } } }"

    const val OPERATION_NAME: String = "android_salePage_realtime_info"
  }
}
