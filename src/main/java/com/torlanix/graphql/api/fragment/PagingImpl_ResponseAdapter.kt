/*
 * Reads and writes the paging block of a response: three integers named next, length and
 * totalLength, all required. Unlike the adapters with nullable fields, fromJson here refuses to
 * build a Paging if any of the three keys was never seen. toJson writes them in list order into an
 * object the caller has opened.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName", "UNCHECKED_CAST")
public object PagingImpl_ResponseAdapter {
  public object Paging : Adapter<com.torlanix.graphql.api.fragment.Paging> {
    public val RESPONSE_NAMES: List<String> = listOf("next", "length", "totalLength")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.torlanix.graphql.api.fragment.Paging {
      var _next: Int? = null

      var _length: Int? = null

      var _totalLength: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // IntAdapter is the non-null integer adapter; the locals are nullable only so that an
          // unseen key can be told apart after the loop.
          0 -> _next = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _length = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _totalLength = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.torlanix.graphql.api.fragment.Paging(
        next = _next ?: missingField(reader, "next"),
        length = _length ?: missingField(reader, "length"),
        totalLength = _totalLength ?: missingField(reader, "totalLength")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.torlanix.graphql.api.fragment.Paging
    ) {
      writer.name("next")
      IntAdapter.toJson(writer, customScalarAdapters, value.next)
      writer.name("length")
      IntAdapter.toJson(writer, customScalarAdapters, value.length)
      writer.name("totalLength")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalLength)
    }
  }
}
