/*
 * Builds the field tree of a coupon list page query as static Apollo compiled selections. The path
 * runs from page to couponListPage to a list of feed entries, and each entry carries its dates, an
 * id, a shop title, coupon details and a content uuid. The tree is built bottom-up from private
 * lists, and only __root is public. Every other list is reached from __root by being attached to a
 * parent field through selections, so editing one list changes every path that leads to it.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.Coupon
import com.torlanix.graphql.api.type.Feed
import com.torlanix.graphql.api.type.GraphQLBoolean
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.type.TimeStamp

object CouponListPageQuerySelections {
  private val __Shop: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Coupon fields read under each feed entry. There are ten scalar leaves: the two use dates map
   * to TimeStamp, the two user status flags map to GraphQLBoolean, and the rest are strings. None
   * of them has child selections.
   */
  private val __Coupon: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "isEnabled",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "countLimit",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "usageLimit",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "kind",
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
      name = "userTakeStatus",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "userUsageStatus",
      type = GraphQLBoolean.type
    ).build()
  )

  private val __Content: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "uuid",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Fields of one feed entry. shop and content use object types built inline by name, while coupon
   * uses the shared Coupon.type. Each of the three takes a child list declared above it.
   */
  private val __Feed: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "startDate",
      type = TimeStamp.type
    ).build(),
    CompiledField.Builder(
      name = "endDate",
      type = TimeStamp.type
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "shop",
      type = ObjectType.Builder(name = "Shop").build()
    ).selections(__Shop).build(),
    CompiledField.Builder(
      name = "coupon",
      type = Coupon.type
    ).selections(__Coupon).build(),
    CompiledField.Builder(
      name = "content",
      type = ObjectType.Builder(name = "Content").build()
    ).selections(__Content).build()
  )

  /**
   * feed is wrapped with list(), so the response holds an array of Feed objects, each shaped by
   * __Feed.
   */
  private val __CouponListPage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "feed",
      type = Feed.type.list()
    ).selections(__Feed).build()
  )

  private val __Page: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "couponListPage",
      type = ObjectType.Builder(name = "CouponListPage").build()
    ).selections(__CouponListPage).build()
  )

  /**
   * Object properties initialize in declaration order, so __root comes last and every list it
   * reaches is already built when it is read.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "page",
      type = ObjectType.Builder(name = "Page").build()
    ).selections(__Page).build()
  )
}
