/*
 * Builds the selection tree for a shop category query that also reads layout modules. shopCategory
 * yields category metadata with its modules, the breadcrumb trail, sub-category tags, a curator
 * flag and a category tree. A GraphQL selection cannot refer to itself, so the tree is spelled out
 * as a fixed chain of lists, and the depth fetched is exactly the number of childCategories levels
 * written here. All lists are declared leaf-first because object properties initialize in source
 * order, and only __root is public.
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
import com.torlanix.graphql.api.type.ShopCategory

object Android_getSalePageCategoryListWithCMSQuerySelections {
  /**
   * Three of the four module fields are notNull. Only displayRowNumber may be absent, so a module
   * without a row count still fits this shape.
   */
  private val __CategoryModule: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "moduleIndex",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "moduleType",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isShowOnMobile",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayRowNumber",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * categoryModules is a nullable list of nullable modules, since neither the list nor its items
   * are wrapped in notNull.
   */
  private val __CategoryMetaData: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "categoryModules",
      type = ObjectType.Builder(name = "CategoryModule").build().list()
    ).selections(__CategoryModule).build()
  )

  /**
   * Breadcrumb and SubCategoryTag select the same three fields but are separate lists, each tied
   * to its own object type. Editing one does not change the other.
   */
  private val __Breadcrumb: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "categoryId",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "categoryName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "categoryLevel",
      type = GraphQLInt.type
    ).build()
  )

  private val __SubCategoryTag: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "categoryId",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "categoryName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "categoryLevel",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * This is the deepest level, and it has no childCategories field. Counting tree as depth 0 and
   * ChildCategory as depth 1, ChildCategory4 nodes sit at depth 5 and are the last ones selected;
   * their children are not requested.
   */
  private val __ChildCategory4: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "sort",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Each level from here up repeats id, sort and name and adds childCategories pointing at the
   * next list down. Adding a level means declaring a new list above __ChildCategory4 and giving
   * __ChildCategory4 a childCategories field that points at it.
   */
  private val __ChildCategory3: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "sort",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "childCategories",
      type = ObjectType.Builder(name = "ChildCategory4").build().list()
    ).selections(__ChildCategory4).build()
  )

  private val __ChildCategory2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "sort",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "childCategories",
      type = ObjectType.Builder(name = "ChildCategory3").build().list()
    ).selections(__ChildCategory3).build()
  )

  private val __ChildCategory1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "sort",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "childCategories",
      type = ObjectType.Builder(name = "ChildCategory2").build().list()
    ).selections(__ChildCategory2).build()
  )

  private val __ChildCategory: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "sort",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "childCategories",
      type = ObjectType.Builder(name = "ChildCategory1").build().list()
    ).selections(__ChildCategory1).build()
  )

  /**
   * tree is a single object, not a list, so the category tree has one root node whose
   * childCategories start the list levels.
   */
  private val __Tree: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "sort",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "childCategories",
      type = ObjectType.Builder(name = "ChildCategory").build().list()
    ).selections(__ChildCategory).build()
  )

  /**
   * Of these five fields, tree and categoryMetaData are single objects, breadcrumbs and
   * subCategoryTags are lists, and isCuratorable is a nullable Boolean.
   */
  private val __ShopCategory: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "categoryMetaData",
      type = ObjectType.Builder(name = "CategoryMetaData").build()
    ).selections(__CategoryMetaData).build(),
    CompiledField.Builder(
      name = "breadcrumbs",
      type = ObjectType.Builder(name = "Breadcrumb").build().list()
    ).selections(__Breadcrumb).build(),
    CompiledField.Builder(
      name = "subCategoryTags",
      type = ObjectType.Builder(name = "SubCategoryTag").build().list()
    ).selections(__SubCategoryTag).build(),
    CompiledField.Builder(
      name = "isCuratorable",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "tree",
      type = ObjectType.Builder(name = "Tree").build()
    ).selections(__Tree).build()
  )

  /**
   * shopCategory uses the schema's ShopCategory type, while every nested object type in this file
   * is built from its name alone.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "shopCategory",
      type = ShopCategory.type
    ).selections(__ShopCategory).build()
  )
}
