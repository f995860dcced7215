/*
 * Serializes the staff board detail query's variables. shopId, workId and isLoadBoardModule are
 * written on every call, while boardPagingOpts, workPagingOpts and workFilters are written only
 * when they are Optional.Present. The optional inputs pass through the paging and filter input
 * adapters, which write each value as a nested JSON object. withDefaultValues is not read, so
 * omitting a variable depends only on its Optional state.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.optional
import com.torlanix.graphql.api.Android_getStaffBoardDetailQuery
import com.torlanix.graphql.api.type.adapter.PagingInput_InputAdapter
import com.torlanix.graphql.api.type.adapter.WorkFilterInput_InputAdapter

object Android_getStaffBoardDetailQuery_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: Android_getStaffBoardDetailQuery,
      customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean): Unit {
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
    // Absent skips both the name and the value, while Present(null) writes "boardPagingOpts":
    // null, so callers choose between omitting the field and clearing it.
    if (value.boardPagingOpts is Optional.Present) {
      writer.name("boardPagingOpts")
      PagingInput_InputAdapter.obj().nullable().optional()
      .toJson(writer, customScalarAdapters, value.boardPagingOpts)
    }
    if (value.workPagingOpts is Optional.Present) {
      writer.name("workPagingOpts")
      PagingInput_InputAdapter.obj().nullable().optional()
      .toJson(writer, customScalarAdapters, value.workPagingOpts)
    }
    if (value.workFilters is Optional.Present) {
      writer.name("workFilters")
      // The list and each of its elements may be null, so a value such as Present(listOf(filter,
      // null)) becomes a two-element JSON array.
      WorkFilterInput_InputAdapter.obj().nullable().list().nullable().optional()
      .toJson(writer, customScalarAdapters, value.workFilters)
    }
    // workId is written after the optional fields and goes out even when they were skipped, using
    // the plain StringAdapter without a nullable wrapper.
    writer.name("workId")
    StringAdapter.toJson(writer, customScalarAdapters, value.workId)
    writer.name("isLoadBoardModule")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isLoadBoardModule)
  }
}
