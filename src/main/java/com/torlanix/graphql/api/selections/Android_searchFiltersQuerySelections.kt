/*
 * Describes the response shape for the search filters query. search holds a non-null category
 * block and a non-null payTypeAndShippingType block. The category block is a fixed-depth tree
 * (Category1, then ChildCategory through ChildCategory4), so the query reaches at most six levels
 * of categories, and anything deeper is not described. Each level repeats __typename,
 * childCategories and searchCategory, and every list below is a non-null list of non-null items.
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

object Android_searchFiltersQuerySelections {
  /**
   * This is the deepest level: it selects no childCategories, so the category tree stops here, and
   * any category nested below it is not part of the shape.
   */
  private val __ChildCategory4: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "searchCategory",
      type = ObjectType.Builder(name = "SearchCategory").build()
    ).build()
  )

  /**
   * Each level's childCategories points at the list for the next level down. This list must
   * therefore be declared after __ChildCategory4, or its selections() call would read that
   * property before object initialization has set it.
   */
  private val __ChildCategory3: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "childCategories",
      type = ObjectType.Builder(name = "ChildCategory4").build().notNull().list().notNull()
    ).selections(__ChildCategory4).build(),
    CompiledField.Builder(
      name = "searchCategory",
      type = ObjectType.Builder(name = "SearchCategory").build()
    ).build()
  )

  /**
   * The chain notNull().list().notNull() builds [ChildCategory3!]!, so both the list and each
   * element are non-null, while searchCategory stays nullable and has no child selections.
   */
  private val __ChildCategory2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "childCategories",
      type = ObjectType.Builder(name = "ChildCategory3").build().notNull().list().notNull()
    ).selections(__ChildCategory3).build(),
    CompiledField.Builder(
      name = "searchCategory",
      type = ObjectType.Builder(name = "SearchCategory").build()
    ).build()
  )

  private val __ChildCategory1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "childCategories",
      type = ObjectType.Builder(name = "ChildCategory2").build().notNull().list().notNull()
    ).selections(__ChildCategory2).build(),
    CompiledField.Builder(
      name = "searchCategory",
      type = ObjectType.Builder(name = "SearchCategory").build()
    ).build()
  )

  private val __ChildCategory: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "childCategories",
      type = ObjectType.Builder(name = "ChildCategory1").build().notNull().list().notNull()
    ).selections(__ChildCategory1).build(),
    CompiledField.Builder(
      name = "searchCategory",
      type = ObjectType.Builder(name = "SearchCategory").build()
    ).build()
  )

  /**
   * The top category level is reached through categories and follows the same three-field pattern
   * as the child levels.
   */
  private val __Category1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "childCategories",
      type = ObjectType.Builder(name = "ChildCategory").build().notNull().list().notNull()
    ).selections(__ChildCategory).build(),
    CompiledField.Builder(
      name = "searchCategory",
      type = ObjectType.Builder(name = "SearchCategory").build()
    ).build()
  )

  /**
   * Alongside the categories list, totalSize is a non-null Int.
   */
  private val __Category: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "categories",
      type = ObjectType.Builder(name = "Category1").build().notNull().list().notNull()
    ).selections(__Category1).build(),
    CompiledField.Builder(
      name = "totalSize",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * payTypeAndShippingTypeListResponse is selected with no child selections, next to a non-null
   * __typename.
   */
  private val __PayTypeAndShippingType: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "payTypeAndShippingTypeListResponse",
      type = ObjectType.Builder(name = "PayTypeAndShippingTypeListResponse").build()
    ).build()
  )

  /**
   * Both children of search are non-null objects, unlike the search field in __root, which is
   * nullable.
   */
  private val __Search: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "category",
      type = ObjectType.Builder(name = "Category").build().notNull()
    ).selections(__Category).build(),
    CompiledField.Builder(
      name = "payTypeAndShippingType",
      type = ObjectType.Builder(name = "PayTypeAndShippingType").build().notNull()
    ).selections(__PayTypeAndShippingType).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "search",
      type = ObjectType.Builder(name = "Search").build()
    ).selections(__Search).build()
  )
}
