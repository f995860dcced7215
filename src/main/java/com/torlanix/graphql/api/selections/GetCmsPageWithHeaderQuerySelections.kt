/*
 * Lays out the compiled selection tree for a CMS page query. Under cmsTheme it reads a header, a
 * center section, the imageRoutePath, and page meta data holding a title and a description. The
 * module lists under header and center name no fields of their own: each selects __typename and
 * applies the shared CmsModuleSelections fragment, and paging applies PagingSelections in the same
 * way. Every private list is built before the lists that use it, and only __root is public.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.type.Paging
import com.torlanix.graphql.api.fragment.selections.CmsModuleSelections
import com.torlanix.graphql.api.fragment.selections.PagingSelections

object GetCmsPageWithHeaderQuerySelections {
  /**
   * Selections for each item of header.data. The non-null __typename lets the response be matched
   * against the fragment's possible types, here only CmsModule, before the fields of
   * CmsModuleSelections.__root apply.
   */
  private val __Data1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CmsModule",
      possibleTypes = listOf("CmsModule")
    ).selections(CmsModuleSelections.__root)
    .build()
  )

  private val __Header: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "data",
      type = ObjectType.Builder(name = "Data1").build().list()
    ).selections(__Data1).build()
  )

  /**
   * Same content as __Data1, but kept as a separate list for center.data, whose items are typed
   * under the name Data2.
   */
  private val __Data2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CmsModule",
      possibleTypes = listOf("CmsModule")
    ).selections(CmsModuleSelections.__root)
    .build()
  )

  /**
   * paging follows the same pattern: __typename plus a fragment that applies
   * PagingSelections.__root when the type is Paging.
   */
  private val __Paging: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Paging",
      possibleTypes = listOf("Paging")
    ).selections(PagingSelections.__root)
    .build()
  )

  /**
   * center returns a list of Data2 modules plus one paging object, while header returns only a
   * list of Data1 modules.
   */
  private val __Center: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "data",
      type = ObjectType.Builder(name = "Data2").build().list()
    ).selections(__Data2).build(),
    CompiledField.Builder(
      name = "paging",
      type = Paging.type
    ).selections(__Paging).build()
  )

  private val __PageContent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pageTitle",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "pageDesc",
      type = GraphQLString.type
    ).build()
  )

  private val __PageMetaData: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pageContent",
      type = ObjectType.Builder(name = "PageContent").build()
    ).selections(__PageContent).build()
  )

  private val __CmsTheme: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "header",
      type = ObjectType.Builder(name = "Header").build()
    ).selections(__Header).build(),
    CompiledField.Builder(
      name = "center",
      type = ObjectType.Builder(name = "Center").build()
    ).selections(__Center).build(),
    CompiledField.Builder(
      name = "imageRoutePath",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "pageMetaData",
      type = ObjectType.Builder(name = "PageMetaData").build()
    ).selections(__PageMetaData).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cmsTheme",
      type = ObjectType.Builder(name = "CmsTheme").build()
    ).selections(__CmsTheme).build()
  )
}
