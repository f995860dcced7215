/*
 * Converts the backInStock part of a GraphQL response between JSON and the
 * Android_getBackInStockCountQuery model classes. Data reads the root object and passes the
 * backInStock value to BackInStock, which reads a single optional count. Both levels are nullable,
 * so a JSON null or a missing key gives null rather than an error.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.Android_getBackInStockCountQuery

public object Android_getBackInStockCountQuery_ResponseAdapter {
  public object BackInStock : Adapter<Android_getBackInStockCountQuery.BackInStock> {
    public val RESPONSE_NAMES: List<String> = listOf("totalSubscribedCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getBackInStockCountQuery.BackInStock {
      var totalSubscribedCount: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableIntAdapter accepts JSON null, so both {"totalSubscribedCount": null} and an
          // object without the key give a null count.
          0 -> totalSubscribedCount = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return Android_getBackInStockCountQuery.BackInStock(
        totalSubscribedCount = totalSubscribedCount
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_getBackInStockCountQuery.BackInStock,
    ) {
      writer.name("totalSubscribedCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalSubscribedCount)
    }
  }

  public object Data : Adapter<Android_getBackInStockCountQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("backInStock")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getBackInStockCountQuery.Data {
      var backInStock: Android_getBackInStockCountQuery.BackInStock? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() is unbuffered here because BackInStock reads in one pass and never rewinds;
          // nullable() maps JSON null to a null backInStock.
          0 -> backInStock = BackInStock.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return Android_getBackInStockCountQuery.Data(
        backInStock = backInStock
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_getBackInStockCountQuery.Data,
    ) {
      writer.name("backInStock")
      // A null backInStock is written as JSON null, which is the same form fromJson accepts.
      BackInStock.obj().nullable().toJson(writer, customScalarAdapters, value.backInStock)
    }
  }
}
