/*
 * Writes the staff board list query's variables as JSON name/value pairs. The shop id is always
 * written; the two paging inputs and the work filter list are written only when the caller set
 * them. The caller must already have opened the enclosing JSON object, because this code only
 * writes names and values.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.torlanix.graphql.api.Android_getStaffBoardListQuery
import com.torlanix.graphql.api.type.adapter.PagingInput_InputAdapter
import com.torlanix.graphql.api.type.adapter.WorkFilterInput_InputAdapter

import java.io.IOException

// @formatter:off
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "RedundantVisibilityModifier", "RedundantVisibilityModifier", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "RedundantExplicitType", "LocalVariableName")
public object Android_getStaffBoardListQuery_VariablesAdapter {
  @Throws(IOException::class)
  public fun serializeVariables(
    writer: JsonWriter,
    value: Android_getStaffBoardListQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: kotlin.Boolean
  ) {
        // shopId is not optional, so it is written on every call, and IntAdapter takes a non-null
        // Int.
        writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
    val `$boardPagingOpts` = value.boardPagingOpts
    // An Optional.Absent value writes nothing, so the key is left out of the JSON, while
    // Present(null) still writes the key with a JSON null.
    if (`$boardPagingOpts` is Optional.Present) {
      writer.name("boardPagingOpts")
      PagingInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, `$boardPagingOpts`)
    }
    val `$workPagingOpts` = value.workPagingOpts
    if (`$workPagingOpts` is Optional.Present) {
      writer.name("workPagingOpts")
      PagingInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, `$workPagingOpts`)
    }
    val `$workFilters` = value.workFilters
    if (`$workFilters` is Optional.Present) {
      writer.name("workFilters")
      // Read the chain from the inside out: each filter object may be null, the list may be null,
      // and present() unwraps the Optional, so Present(listOf(f, null)) is written as an array
      // holding one object and then a null.
      WorkFilterInput_InputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, `$workFilters`)
    }
  }
}
