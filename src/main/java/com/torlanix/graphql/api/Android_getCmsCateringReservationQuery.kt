/*
 * Defines a GraphQL query that fetches, for one shop id, the catering reservation brands split
 * into table-reservation and takeout-or-delivery lists, each brand with its stores. The Apollo
 * runtime drives it through the Query overrides: name, id and document identify the operation,
 * serializeVariables writes shopId, and adapter with rootField turn the response into the nested
 * Data, Catering, Reservation, brand and store classes. Every property in that result tree is
 * nullable, so callers must handle null at any level.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.adapter.Android_getCmsCateringReservationQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_getCmsCateringReservationQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.Android_getCmsCateringReservationQuerySelections
import java.io.IOException

/**
 * shopId is the only variable and is non-null, matching the Int! declaration in
 * OPERATION_DOCUMENT.
 */
data class Android_getCmsCateringReservationQuery(
  val shopId: Int,
) : Query<Android_getCmsCateringReservationQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Delegates to the generated variables adapter, passing withDefaultValues through unchanged.
    Android_getCmsCateringReservationQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * Wraps the generated Data adapter as an object adapter, with buffering turned off by the false
   * argument.
   */
  override fun adapter(): Adapter<Data> = Android_getCmsCateringReservationQuery_ResponseAdapter.Data.obj(false)

  /**
   * Builds a root field named "data" of the schema Query type, carrying the generated selection
   * set for the fields the document requests.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", com.torlanix.graphql.api.type.Query.type)
      .selections(Android_getCmsCateringReservationQuerySelections.__root)
      .build()

  /**
   * @param tableReservationBrands 桌席預約品牌清單
   * @param takeoutOrDeliveryBrands 外帶與外送預約品牌清單
   */
  data class Reservation(
    val tableReservationBrands: List<TableReservationBrand?>?,
    val takeoutOrDeliveryBrands: List<TakeoutOrDeliveryBrand?>?,
  )

  /**
   * @param id 品牌ID
   * @param name 品牌名稱
   * @param serviceType 品牌服務類型
   * @param stores 品牌下門店清單
   */
  data class TableReservationBrand(
    val id: String?,
    val name: String?,
    val serviceType: String?,
    val stores: List<Store?>?,
  )

  /**
   * @param id 品牌ID
   * @param name 品牌名稱
   * @param serviceType 品牌服務類型
   * @param stores 品牌下門店清單
   */
  data class TakeoutOrDeliveryBrand(
    val id: String?,
    val name: String?,
    val serviceType: String?,
    val stores: List<Store1?>?,
  )

  /**
   * @param id 門店ID
   * @param name 門店名稱
   */
  data class Store(
    val id: String?,
    val name: String?,
  )

  /**
   * @param id 門店ID
   * @param name 門店名稱
   */
  data class Store1(
    val id: String?,
    val name: String?,
  )

  data class Catering(
    val reservation: Reservation?,
  )

  data class Data(
    val catering: Catering?,
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String =
        "4d0da0fe38226a5ef76314ccd033bb9d9d6e7a6fbe7db0fb50473c5dc79f1d10"

    const val OPERATION_NAME: String = "android_getCmsCateringReservation"

    /**
     * The backslashes keep each dollar sign literal, so $shopId stays a GraphQL variable and is
     * not read as a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
      get() = "query android_getCmsCateringReservation(\$shopId: Int!) { catering(shopId: \$shopId) { reservation { tableReservationBrands { id name serviceType stores { id name } } takeoutOrDeliveryBrands { id name serviceType stores { id name } } } } }"
  }
}
