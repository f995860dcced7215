/*
 * Fetches a shop's e-coupons. shopECouponList returns a list, and each entry holds an eCouponList
 * of coupons with their type, discount and validity window. shopId is the only variable, and
 * adapter() decodes the reply into Data, whose top field is itself a list.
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
import com.torlanix.graphql.api.adapter.ECouponListQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.ECouponListQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.ECouponListQuerySelections
import com.torlanix.graphql.api.type.ShopECouponList
import com.torlanix.graphql.api.type.TimeStamp

data class ECouponListQuery(
  val shopId: Int
) : Query<ECouponListQuery.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    ECouponListQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ECouponListQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  )
      .selections(selections = ECouponListQuerySelections.__root)
      .build()

  /**
   * The top field is a nullable list of nullable entries, and each entry holds another such list.
   * Reaching a coupon therefore takes two list walks and up to four null checks.
   */
  data class Data(
    val shopECouponList: List<ECouponListQuery.ShopECouponList?>?
  ) : Query.Data
  data class ShopECouponList(
    val eCouponList: List<ECouponListQuery.ECouponList?>?
  )
  /**
   * id is an Int here, unlike the String id in CouponListQuery. discountPercent and discountPrice
   * are both nullable Doubles, and nothing here decides which one applies. typeDef and
   * discountTypeDef are raw Strings, and the start and end times use NyTimestamp.
   */
  data class ECouponList(
    val id: Int?,
    val typeDef: String?,
    val discountTypeDef: String?,
    val discountPercent: Double?,
    val discountPrice: Double?,
    val startDateTime: NyTimestamp?,
    val endDateTime: NyTimestamp?
  )

  companion object {
    const val OPERATION_ID: String = "406d6556d5597914c1fd50579ce48f53e74b85ab533908250a3aab70033ab5f9"

    val OPERATION_DOCUMENT: String
      get() = "query ECouponList(${"$"}shopId: Int!) { shopECouponList(shopId: ${"$"}shopId) { eCouponList { id typeDef discountTypeDef discountPercent discountPrice startDateTime endDateTime } } }"

    const val OPERATION_NAME: String = "ECouponList"
  }
}
