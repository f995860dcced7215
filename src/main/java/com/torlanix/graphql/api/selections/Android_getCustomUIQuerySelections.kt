/*
 * Describes the custom UI query as a tree. customUI holds an API version, a screen type and pages;
 * each page has layout slots, attributes and indexed sections; each section carries attributes and
 * a data object. Leaf lists come first and each parent list references the ones above it, so
 * __root is built last.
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

object Android_getCustomUIQuerySelections {
  /**
   * Five slot lists of strings, in which each list and each entry may be null.
   */
  private val __LayoutStructure: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "right",
      type = GraphQLString.type.list()
    ).build(),
    CompiledField.Builder(
      name = "left",
      type = GraphQLString.type.list()
    ).build(),
    CompiledField.Builder(
      name = "top",
      type = GraphQLString.type.list()
    ).build(),
    CompiledField.Builder(
      name = "bottom",
      type = GraphQLString.type.list()
    ).build(),
    CompiledField.Builder(
      name = "center",
      type = GraphQLString.type.list()
    ).build()
  )

  /**
   * Only a background color string is read from the page attributes.
   */
  private val __PageAttribute: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "backgroundColor",
      type = GraphQLString.type
    ).build()
  )

  /**
   * notificationBadge and iconColor are plain strings, and no format is enforced here.
   */
  private val __SectionAttribute: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "notificationBadge",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "iconColor",
      type = GraphQLString.type
    ).build()
  )

  /**
   * data selects __typename plus four nullable object fields, one per kind of data. __typename
   * lets a reader see which concrete type the server returned for this section.
   */
  private val __Data1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "onCustomUISearchBarData",
      type = ObjectType.Builder(name = "OnCustomUISearchBarData").build()
    ).build(),
    CompiledField.Builder(
      name = "onCustomUIBarIconData",
      type = ObjectType.Builder(name = "OnCustomUIBarIconData").build()
    ).build(),
    CompiledField.Builder(
      name = "onCustomUIShopLogoData",
      type = ObjectType.Builder(name = "OnCustomUIShopLogoData").build()
    ).build(),
    CompiledField.Builder(
      name = "onCustomUITopBarImageData",
      type = ObjectType.Builder(name = "OnCustomUITopBarImageData").build()
    ).build()
  )

  /**
   * sectionType, sectionId and sectionIndex are required, and data is Data1!, so every section
   * must arrive with a data object even when all four of its object fields are null.
   * sectionAttribute may be null.
   */
  private val __Section: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sectionType",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "sectionId",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "sectionIndex",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "sectionAttribute",
      type = ObjectType.Builder(name = "SectionAttribute").build()
    ).selections(__SectionAttribute).build(),
    CompiledField.Builder(
      name = "data",
      type = ObjectType.Builder(name = "Data1").build().notNull()
    ).selections(__Data1).build()
  )

  /**
   * sections is built as list().notNull(), giving [Section]!: the list is required but any entry
   * may be null, unlike the [Group!]! shape in ProductTagSelections. configVersion, pageId,
   * pageType and layoutType are required.
   */
  private val __Page: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "configVersion",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "pageId",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "pageType",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "layoutType",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "layoutStructure",
      type = ObjectType.Builder(name = "LayoutStructure").build()
    ).selections(__LayoutStructure).build(),
    CompiledField.Builder(
      name = "pageAttribute",
      type = ObjectType.Builder(name = "PageAttribute").build()
    ).selections(__PageAttribute).build(),
    CompiledField.Builder(
      name = "sections",
      type = ObjectType.Builder(name = "Section").build().list().notNull()
    ).selections(__Section).build()
  )

  /**
   * pages has the same [Page]! shape, so code that walks the pages has to skip null entries.
   */
  private val __CustomUI: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "apiVersion",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "screenType",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "pages",
      type = ObjectType.Builder(name = "Page").build().list().notNull()
    ).selections(__Page).build()
  )

  /**
   * customUI itself is nullable, so the whole tree may be absent even though its inner fields are
   * required.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "customUI",
      type = ObjectType.Builder(name = "CustomUI").build()
    ).selections(__CustomUI).build()
  )
}
