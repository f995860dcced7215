/*
 * Lists a shop's coupons for a given type string through couponList, then feed, then coupon,
 * keeping only each coupon's id, usage window and kind. shopId and type are both required
 * variables. adapter() decodes the reply into Data through CouponList, Feed and Coupon.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.graphql.api.adapter.CouponListQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.CouponListQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.CouponListQuerySelections
import com.torlanix.graphql.api.type.Coupon
import com.torlanix.graphql.api.type.CouponList
import com.torlanix.graphql.api.type.Feed
import com.torlanix.graphql.api.type.TimeStamp

data class CouponListQuery(
  val shopId: Int,
  val type: String
) : Query<CouponListQuery.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    CouponListQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = CouponListQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  )
      .selections(selections = CouponListQuerySelections.__root)
      .build()

  data class Data(
    val couponList: CouponListQuery.CouponList?
  ) : Query.Data
  data class CouponList(
    val feed: List<CouponListQuery.Feed?>?
  )
  /**
   * Feed wraps a single nullable coupon, so each list slot has two null levels: the element itself
   * and its coupon.
   */
  data class Feed(
    val coupon: CouponListQuery.Coupon?
  )
  /**
   * This coupon is slimmer than the one in CouponListPageQuery: it selects id, which that one does
   * not, and leaves out the name, limit and status fields. The two Coupon classes are distinct
   * nested types and do not convert into each other.
   */
  data class Coupon(
    val id: String?,
    val useStartDate: NyTimestamp?,
    val useEndDate: NyTimestamp?,
    val kind: String?
  )

  companion object {
    const val OPERATION_ID: String = "2497b4049b693acbd4f374c2516a9dd9fa03bdf8e534e4dab6da517cc9154e10"

    val OPERATION_DOCUMENT: String
      get() = "query CouponList(${"$"}shopId: Int!, ${"$"}type: String!) { couponList(shopId: ${"$"}shopId, type: ${"$"}type) { feed { coupon { id useStartDate useEndDate kind } } } }"

    const val OPERATION_NAME: String = "CouponList"
  }
}
