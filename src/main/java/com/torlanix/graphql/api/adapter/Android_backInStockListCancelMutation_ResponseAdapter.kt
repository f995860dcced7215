/*
 * Converts the JSON reply of the back-in-stock cancel mutation to and from its Kotlin types. The
 * Data adapter handles the top-level deleteBackInStock field and hands the nested object to the
 * DeleteBackInStock adapter, which reads and writes the single message string. Both read loops
 * work the same way: selectName matches the next key against RESPONSE_NAMES, and the loop ends
 * once it no longer returns a listed index.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.Android_backInStockListCancelMutation

object Android_backInStockListCancelMutation_ResponseAdapter {
  object Data : Adapter<Android_backInStockListCancelMutation.Data> {
    /**
     * A name's position in this list is the index selectName returns, so 0 maps to
     * deleteBackInStock in the when below.
     */
    val RESPONSE_NAMES: List<String> = listOf("deleteBackInStock")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_backInStockListCancelMutation.Data {
      // Stays null if the key never appears, so Data is still built, with a null field.
      var _deleteBackInStock: Android_backInStockListCancelMutation.DeleteBackInStock? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets a JSON null come back as a null DeleteBackInStock instead of being
          // passed into the nested adapter.
          0 -> _deleteBackInStock =
              DeleteBackInStock.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return Android_backInStockListCancelMutation.Data(deleteBackInStock = _deleteBackInStock)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_backInStockListCancelMutation.Data
    ) {
      // The name must be written before its value, and the nullable wrapper writes JSON null when
      // deleteBackInStock is null.
      writer.name("deleteBackInStock")
      DeleteBackInStock.obj().nullable().toJson(writer, customScalarAdapters,
          value.deleteBackInStock)
    }
  }

  object DeleteBackInStock : Adapter<Android_backInStockListCancelMutation.DeleteBackInStock> {
    val RESPONSE_NAMES: List<String> = listOf("message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_backInStockListCancelMutation.DeleteBackInStock {
      var _message: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An absent key and a JSON null both leave message null.
          0 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_backInStockListCancelMutation.DeleteBackInStock(message = _message)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_backInStockListCancelMutation.DeleteBackInStock
    ) {
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }
}
