/*
 * Writes a PagingInput as GraphQL variable JSON, with pageSize sent only when set and offset
 * always sent. fromJson throws, because this type is only ever used as input.
 */
package com.torlanix.graphql.api.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.torlanix.graphql.api.type.PagingInput

object PagingInput_InputAdapter : Adapter<PagingInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PagingInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PagingInput,
  ) {
    // For example, PagingInput(offset = 20) writes just offset 20, while pageSize =
    // Optional.Present(10) with offset 0 writes pageSize 10 and then offset 0.
    if (value.pageSize is Optional.Present) {
      writer.name("pageSize")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.pageSize)
    }
    // offset is a plain non-null Int, so it is written on every call, after pageSize.
    writer.name("offset")
    IntAdapter.toJson(writer, customScalarAdapters, value.offset)
  }
}
