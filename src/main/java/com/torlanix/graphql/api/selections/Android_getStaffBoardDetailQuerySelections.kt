/*
 * Describes two independent root fields for a staff board detail view. work is a single work with
 * its images, contents and linked products. boardModule reaches a list of works with paging
 * through boardContent → boards → workContent. The two branches use parallel but separate lists
 * (ResizeImage and ResizeImage1, Content and Content1, Work and Work1) because each names its own
 * object types, and the board branch selects different fields per work and fewer per content.
 * Lists are declared leaf-first so each exists before the list nesting it is initialized.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.BoardWorkContentType
import com.torlanix.graphql.api.type.GraphQLBoolean
import com.torlanix.graphql.api.type.GraphQLFloat
import com.torlanix.graphql.api.type.GraphQLInt
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.type.Paging

object Android_getStaffBoardDetailQuerySelections {
  /**
   * ResizedMainImages, ResizeImage and ResizeImage1 select the same four nullable strings. They
   * stay separate lists so each object type can change on its own.
   */
  private val __ResizedMainImages: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "s",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "m",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "l",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "origin",
      type = GraphQLString.type
    ).build()
  )

  private val __ResizeImage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "s",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "m",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "l",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "origin",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Only url is selected from a content item's video object.
   */
  private val __Video: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * contentType uses the BoardWorkContentType schema type and appears only in this branch.
   * Content1 below selects resizeImage and video without it.
   */
  private val __Content: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "resizeImage",
      type = ObjectType.Builder(name = "ResizeImage").build()
    ).selections(__ResizeImage).build(),
    CompiledField.Builder(
      name = "video",
      type = ObjectType.Builder(name = "Video").build()
    ).selections(__Video).build(),
    CompiledField.Builder(
      name = "contentType",
      type = BoardWorkContentType.type
    ).build()
  )

  /**
   * Product info mixes types: the two prices are Float, skuId and salePageId are Int, the sold-out
   * and coming-soon flags are Boolean, and the rest are strings. All of them are nullable.
   */
  private val __Info: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "labelName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "skuTitle",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "skuText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "suggestPrice",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "imageUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "price",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "skuId",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "salePageId",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "isSoldOut",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "isComingSoon",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "soldOutActionType",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Each product wraps a single info object, so products is a list of one-field entries.
   */
  private val __Product: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "info",
      type = ObjectType.Builder(name = "Info").build()
    ).selections(__Info).build()
  )

  /**
   * Work in the root branch has resizedMainImages and products, which Work1 lacks. Work1 in turn
   * adds workId and secondaryId, which are not selected here.
   */
  private val __Work: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "primaryTitle",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "primaryId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "secondaryTitle",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "information",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "resizedMainImages",
      type = ObjectType.Builder(name = "ResizedMainImages").build()
    ).selections(__ResizedMainImages).build(),
    CompiledField.Builder(
      name = "contents",
      type = ObjectType.Builder(name = "Content").build().list()
    ).selections(__Content).build(),
    CompiledField.Builder(
      name = "hasVideoContent",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "videoContentIndex",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "products",
      type = ObjectType.Builder(name = "Product").build().list()
    ).selections(__Product).build()
  )

  private val __ResizeImage1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "s",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "m",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "l",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "origin",
      type = GraphQLString.type
    ).build()
  )

  private val __Video1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * This list mirrors __Content under the Content1 type name but omits contentType. Edit the two
   * separately, since the branches already differ.
   */
  private val __Content1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "resizeImage",
      type = ObjectType.Builder(name = "ResizeImage1").build()
    ).selections(__ResizeImage1).build(),
    CompiledField.Builder(
      name = "video",
      type = ObjectType.Builder(name = "Video1").build()
    ).selections(__Video1).build()
  )

  private val __Work1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "workId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "primaryId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "primaryTitle",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "secondaryId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "secondaryTitle",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "information",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "contents",
      type = ObjectType.Builder(name = "Content1").build().list()
    ).selections(__Content1).build(),
    CompiledField.Builder(
      name = "hasVideoContent",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "videoContentIndex",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * The three paging counts are notNull Ints, the only non-null fields in this file, so a paging
   * object must carry next, length and totalLength.
   */
  private val __Paging: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "next",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "length",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "totalLength",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * paging uses the schema's Paging type instead of a name-only ObjectType. It sits beside works,
   * so each workContent pairs its works list with one paging object.
   */
  private val __WorkContent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "works",
      type = ObjectType.Builder(name = "Work1").build().list()
    ).selections(__Work1).build(),
    CompiledField.Builder(
      name = "paging",
      type = Paging.type
    ).selections(__Paging).build()
  )

  /**
   * Each board has a single workContent, but boards is a list, so a works list and its paging can
   * occur once per board.
   */
  private val __Board: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "workContent",
      type = ObjectType.Builder(name = "WorkContent").build()
    ).selections(__WorkContent).build()
  )

  private val __BoardContent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "boards",
      type = ObjectType.Builder(name = "Board").build().list()
    ).selections(__Board).build()
  )

  /**
   * From boardModule the path boardContent → boards → workContent → works takes four field steps
   * before reaching work entries, and a null object at any step leaves everything beneath it
   * absent.
   */
  private val __BoardModule: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "boardContent",
      type = ObjectType.Builder(name = "BoardContent").build()
    ).selections(__BoardContent).build()
  )

  /**
   * work and boardModule are siblings with no shared lists, so changing one branch's fields leaves
   * the other's selections untouched.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "work",
      type = ObjectType.Builder(name = "Work").build()
    ).selections(__Work).build(),
    CompiledField.Builder(
      name = "boardModule",
      type = ObjectType.Builder(name = "BoardModule").build()
    ).selections(__BoardModule).build()
  )
}
