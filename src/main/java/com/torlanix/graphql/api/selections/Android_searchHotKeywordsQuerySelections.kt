/*
 * Describes the response shape for the hot keywords query: a nullable search object holds a
 * non-null hotKeyword object with a list of keyword strings.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.GraphQLString

object Android_searchHotKeywordsQuerySelections {
  /**
   * keywords is a non-null list of non-null Strings, so an empty list is a valid value but a null
   * list or a null entry is not.
   */
  private val __HotKeyword: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "keywords",
      type = GraphQLString.type.notNull().list().notNull()
    ).build()
  )

  private val __Search: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hotKeyword",
      type = ObjectType.Builder(name = "HotKeyword").build().notNull()
    ).selections(__HotKeyword).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "search",
      type = ObjectType.Builder(name = "Search").build()
    ).selections(__Search).build()
  )
}
