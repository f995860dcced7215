/*
 * Describes the response shape for a sale page's additional listing information. salePage leads to
 * salePageListingAdditionalInfo, which holds a loyalty-exclusion flag, a spec chart object and a
 * list of promotion entries. Child lists sit above their parents because object properties
 * initialize in declaration order, and selections() reads the child list when the parent is built.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.GraphQLBoolean
import com.torlanix.graphql.api.type.GraphQLInt
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.type.SalePageListingAdditionalInfo
import com.torlanix.graphql.api.type.SpecChartData

object Android_salePageListingAdditionalInfoQuerySelections {
  /**
   * These spec chart fields are all nullable; the id is an Int while the version is kept as a
   * String.
   */
  private val __SpecChartData: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "specChartId",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "specChartVersion",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Describes one promotion entry. id is an Int, while promotionType, label and memberCollectionId
   * are nullable Strings.
   */
  private val __PromotionInfoList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "promotionType",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "label",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "memberCollectionId",
      type = GraphQLString.type
    ).build()
  )

  /**
   * specChartData is typed via the shared SpecChartData.type rather than an inline ObjectType
   * builder. promotionInfoList is a nullable list of nullable PromotionInfoList objects.
   */
  private val __SalePageListingAdditionalInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isLoyaltyPointExcluded",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "specChartData",
      type = SpecChartData.type
    ).selections(__SpecChartData).build(),
    CompiledField.Builder(
      name = "promotionInfoList",
      type = ObjectType.Builder(name = "PromotionInfoList").build().list()
    ).selections(__PromotionInfoList).build()
  )

  private val __SalePage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "salePageListingAdditionalInfo",
      type = SalePageListingAdditionalInfo.type
    ).selections(__SalePageListingAdditionalInfo).build()
  )

  /**
   * The entry point is a nullable salePage object, whose single child is typed through
   * SalePageListingAdditionalInfo.type.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "salePage",
      type = ObjectType.Builder(name = "SalePage").build()
    ).selections(__SalePage).build()
  )
}
