/*
 * Describes, as Apollo compiled selections, the e-coupon list query for one shop. For each
 * returned shop entry it requests eCouponList, and for each coupon its id, type codes, discount
 * amounts and validity times. __root is the public entry. The two private lists are built first
 * because object properties initialize in source order and __root reads them.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.torlanix.graphql.api.type.ECoupon
import com.torlanix.graphql.api.type.GraphQLFloat
import com.torlanix.graphql.api.type.GraphQLInt
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.type.Query
import com.torlanix.graphql.api.type.ShopECouponList
import com.torlanix.graphql.api.type.TimeStamp

object ECouponListQuerySelections {
  /**
   * Selections for each coupon. Both discountPercent and discountPrice are requested.
   * startDateTime and endDateTime use the TimeStamp type rather than a built-in scalar.
   */
  private val __eCouponList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    	name = "id", 
    	type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
    	name = "typeDef", 
    	type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
    	name = "discountTypeDef", 
    	type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
    	name = "discountPercent", 
    	type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
    	name = "discountPrice", 
    	type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
    	name = "startDateTime", 
    	type = TimeStamp.type
    )
    .build(),
    CompiledField.Builder(
    	name = "endDateTime", 
    	type = TimeStamp.type
    )
    .build()
  )

  private val __shopECouponList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    	name = "eCouponList", 
    	type = ECoupon.type.list()
    )
    .selections(__eCouponList)
    .build()
  )

  /**
   * Both levels are lists, so the result is a list of shop entries, each holding a list of
   * coupons. The shopId argument is taken from the operation variable of that name when the query
   * runs.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    	name = "shopECouponList", 
    	type = ShopECouponList.type.list()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
      	Query.__shopECouponList_shopId
      )
      .value(CompiledVariable("shopId"))
      .build()
    ))
    .selections(__shopECouponList)
    .build()
  )
}
