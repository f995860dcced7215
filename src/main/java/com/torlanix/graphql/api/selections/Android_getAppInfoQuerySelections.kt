/*
 * Describes the app info query's selection: a nullable appInfo object holding its __typename and
 * an onAndroidAppInfo object field.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.GraphQLString

object Android_getAppInfoQuerySelections {
  /**
   * __typename is required here. onAndroidAppInfo is a nullable object field built without a
   * selections call, so no sub-fields are listed for it in this tree.
   */
  private val __AppInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "onAndroidAppInfo",
      type = ObjectType.Builder(name = "OnAndroidAppInfo").build()
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "appInfo",
      type = ObjectType.Builder(name = "AppInfo").build()
    ).selections(__AppInfo).build()
  )
}
