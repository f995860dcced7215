/*
 * Describes the fields Apollo reads for the e-coupon list operation. The root field
 * shopECouponList is a nullable list, each of its items holds a nullable list eCouponList, and
 * each coupon entry selects five scalar fields. The private lists are leaf-first building blocks,
 * and only __root is used from outside. Kotlin object properties initialize top to bottom, so each
 * list must stay declared above the list that references it, or it would still be null when read.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.GraphQLInt
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.type.ShopECouponList
import com.torlanix.graphql.api.type.TimeStamp

object Android_getEcouponListQuerySelections {
  /**
   * None of the five fields is wrapped in notNull, so each may be null. couponTotalCount is an
   * Int, and both dates use the custom TimeStamp scalar.
   */
  private val __ECouponList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "typeDef",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "couponTotalCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "startDateTime",
      type = TimeStamp.type
    ).build(),
    CompiledField.Builder(
      name = "endDateTime",
      type = TimeStamp.type
    ).build()
  )

  private val __ShopECouponList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "eCouponList",
      type = ObjectType.Builder(name = "ECouponList").build().list()
    ).selections(__ECouponList).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "shopECouponList",
      type = ShopECouponList.type.list()
    ).selections(__ShopECouponList).build()
  )
}
