/*
 * Defines a GraphQL query, run through the Apollo client, that fetches the e-coupon lists of one
 * shop. Apollo takes the id, query text and name from the companion constants, writes shopId
 * through the variables adapter and parses the reply into Data with the response adapter, while
 * rootField supplies the compiled selection tree for the same fields.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.graphql.api.adapter.Android_getEcouponListQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_getEcouponListQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.Android_getEcouponListQuerySelections
import java.io.IOException

/**
 * shopId is non-null to match the Int! variable declared in OPERATION_DOCUMENT.
 */
data class Android_getEcouponListQuery(
  val shopId: Int,
) : Query<Android_getEcouponListQuery.Data> {
  /**
   * The list and its items are both nullable, so callers must check for null at each level.
   */
  data class Data(
    val shopECouponList: List<ShopECouponList?>?,
  ) : Query.Data

  data class ShopECouponList(
    val eCouponList: List<ECouponList?>?,
  )

  data class ECouponList(
    val name: String?,
    val typeDef: String?,
    val couponTotalCount: Int?,
    val startDateTime: NyTimestamp?,
    val endDateTime: NyTimestamp?,
  )

  companion object {
    /**
     * Apollo can send this id in place of the query text, so it must stay paired with
     * OPERATION_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "e025a2a228c26dc559a3c9d6ec14e0d0e3ce19fa9cc07f95e356c37d4f5a4dd0"

    val OPERATION_DOCUMENT: String
      get() =
          "query android_getEcouponList(${'$'}shopId: Int!) { shopECouponList(shopId: ${'$'}shopId) { eCouponList { name typeDef couponTotalCount startDateTime endDateTime } } }"

    const val OPERATION_NAME: String = "android_getEcouponList"
  }

  override fun id(): String {
    return OPERATION_ID
  }

  override fun document(): String {
    return OPERATION_DOCUMENT
  }

  override fun name(): String {
    return OPERATION_NAME
  }

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.torlanix.graphql.api.type.Query.type
    )
      .selections(Android_getEcouponListQuerySelections.__root)
      .build()
  }

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Delegating keeps the written variable names in step with the $shopId declared in the query
    // text.
    Android_getEcouponListQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> {
    // obj() wraps the field adapter so Data is read from and written to a JSON object.
    return Android_getEcouponListQuery_ResponseAdapter.Data.obj()
  }
}
