/*
 * Holds the compiled selection tree for a coupon list query. The path runs from couponList to a
 * list of feed entries, and then to each entry's coupon with its id, its kind and the two
 * TimeStamp use dates. Child lists sit above the lists that attach them through selections,
 * because the object initializes its properties from top to bottom.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.Coupon
import com.torlanix.graphql.api.type.CouponList
import com.torlanix.graphql.api.type.Feed
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.type.TimeStamp

object CouponListQuerySelections {
  private val __Coupon: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "useStartDate",
      type = TimeStamp.type
    ).build(),
    CompiledField.Builder(
      name = "useEndDate",
      type = TimeStamp.type
    ).build(),
    CompiledField.Builder(
      name = "kind",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Each feed entry selects only its coupon, so this query reads no scalar field at the feed
   * level.
   */
  private val __Feed: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "coupon",
      type = Coupon.type
    ).selections(__Coupon).build()
  )

  private val __CouponList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "feed",
      type = Feed.type.list()
    ).selections(__Feed).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "couponList",
      type = CouponList.type
    ).selections(__CouponList).build()
  )
}
