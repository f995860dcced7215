/*
 * Describes, as nested lists of compiled fields, the response shape for the staff board list
 * query. boardModule holds boardContent, which holds a nullable list of boards, and each board
 * exposes workContent. Each private list is the child selection set of the field one level up, and
 * __root is the only public entry point.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

object Android_getStaffBoardListQuerySelections {
  /**
   * workContent has no child selections attached, so nothing beneath it is described here.
   */
  private val __Board: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "workContent",
      type = ObjectType.Builder(name = "WorkContent").build()
    ).build()
  )

  private val __BoardContent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "boards",
      type = ObjectType.Builder(name = "Board").build().list()
    ).selections(__Board).build()
  )

  private val __BoardModule: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "boardContent",
      type = ObjectType.Builder(name = "BoardContent").build()
    ).selections(__BoardContent).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "boardModule",
      type = ObjectType.Builder(name = "BoardModule").build()
    ).selections(__BoardModule).build()
  )
}
