/*
 * Serializes the staff board query's variables: shopId is always written, and the two paging
 * inputs and the filter list are written only when their Optional holds a value. The input object
 * adapters nest inside these fields through obj, so each paging option or filter becomes a JSON
 * object.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.optional
import com.torlanix.graphql.api.Android_getStaffBoardAndFilterQuery
import com.torlanix.graphql.api.type.adapter.PagingInput_InputAdapter
import com.torlanix.graphql.api.type.adapter.WorkFilterInput_InputAdapter

object Android_getStaffBoardAndFilterQuery_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: Android_getStaffBoardAndFilterQuery,
      customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean): Unit {
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
    // Optional.Absent leaves boardPagingOpts out of the JSON entirely, while Present(null) writes
    // an explicit null, because the nullable wrapper accepts it.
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
      // The filters form a nullable list of nullable WorkFilterInput objects, so
      // Present(listOf(null)) is written as [null].
      writer.name("workFilters")
      WorkFilterInput_InputAdapter.obj().nullable().list().nullable().optional()
      .toJson(writer, customScalarAdapters, value.workFilters)
    }
  }
}
