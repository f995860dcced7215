/*
 * Loads a shop's coupon list page through page, then couponListPage, then a feed list. Each feed
 * entry carries its own dates and id, the shop's title, the coupon's details and a content uuid.
 * shopId is the only variable. adapter() decodes the reply into Data through the nested classes,
 * which are declared from the innermost (Coupon) outward to Data.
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
import com.torlanix.graphql.api.adapter.CouponListPageQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.CouponListPageQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.CouponListPageQuerySelections
import com.torlanix.graphql.api.type.Coupon
import com.torlanix.graphql.api.type.Feed
import com.torlanix.graphql.api.type.TimeStamp

data class CouponListPageQuery(
  val shopId: Int
) : Query<CouponListPageQuery.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    CouponListPageQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = CouponListPageQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  )
      .selections(selections = CouponListPageQuerySelections.__root)
      .build()

  /**
   * isEnabled, countLimit and usageLimit are Strings rather than Boolean or Int, so callers must
   * parse them. userTakeStatus and userUsageStatus are the only Booleans, and useStartDate and
   * useEndDate use NyTimestamp rather than a raw string.
   */
  data class Coupon(
    val name: String?,
    val isEnabled: String?,
    val countLimit: String?,
    val usageLimit: String?,
    val type: String?,
    val kind: String?,
    val useStartDate: NyTimestamp?,
    val useEndDate: NyTimestamp?,
    val userTakeStatus: Boolean?,
    val userUsageStatus: Boolean?
  )
  data class Shop(
    val title: String?
  )
  data class Content(
    val uuid: String?
  )
  /**
   * startDate and endDate belong to the feed entry and are separate from the coupon's own
   * useStartDate and useEndDate. Every field here, including id, is nullable.
   */
  data class Feed(
    val startDate: NyTimestamp?,
    val endDate: NyTimestamp?,
    val id: String?,
    val shop: CouponListPageQuery.Shop?,
    val coupon: CouponListPageQuery.Coupon?,
    val content: CouponListPageQuery.Content?
  )
  /**
   * Both the feed list and its elements may be null.
   */
  data class CouponListPage(
    val feed: List<CouponListPageQuery.Feed?>?
  )
  data class Page(
    val couponListPage: CouponListPageQuery.CouponListPage?
  )
  data class Data(
    val page: CouponListPageQuery.Page?
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String = "48bbfadd116d56226ef7abb06116fce704e3eeada9189f18c6122c4b4f1ef14c"

    val OPERATION_DOCUMENT: String
      get() = "query CouponListPage(${"$"}shopId: Int!) { page(shopId: ${"$"}shopId) { couponListPage { feed { startDate endDate id shop { title } coupon { name isEnabled countLimit usageLimit type kind useStartDate useEndDate userTakeStatus userUsageStatus } content { uuid } } } } }"

    const val OPERATION_NAME: String = "CouponListPage"
  }
}
