/*
 * Gives the compiled selection tree for a CMS header query. It reads cmsTheme with its
 * imageRoutePath string and a header object, and selects only data from that header.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.GraphQLString

object GetCmsHeaderQuerySelections {
  /**
   * data is built as an object named Any but gets no selections call, so the tree ends at this
   * field.
   */
  private val __Header: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "data",
      type = ObjectType.Builder(name = "Any").build()
    ).build()
  )

  private val __CmsTheme: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "header",
      type = ObjectType.Builder(name = "Header").build()
    ).selections(__Header).build(),
    CompiledField.Builder(
      name = "imageRoutePath",
      type = GraphQLString.type
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cmsTheme",
      type = ObjectType.Builder(name = "CmsTheme").build()
    ).selections(__CmsTheme).build()
  )
}
