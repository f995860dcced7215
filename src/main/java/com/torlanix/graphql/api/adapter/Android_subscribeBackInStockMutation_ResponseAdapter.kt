/*
 * Converts the JSON response of the back-in-stock subscription mutation into its Kotlin model and
 * back again. Data reads the single top-level field and hands its nested object to
 * SubscribeBackInStock, which reads the message string. Both read loops start every field at null,
 * so a field absent from the response stays null in the model. Writing mirrors reading and emits
 * the names in the same fixed order.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.Android_subscribeBackInStockMutation

object Android_subscribeBackInStockMutation_ResponseAdapter {
    object Data : Adapter<Android_subscribeBackInStockMutation.Data> {
        val RESPONSE_NAMES = listOf("subscribeBackInStock")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_subscribeBackInStockMutation.Data {
            var subscribeBackInStock: Android_subscribeBackInStockMutation.SubscribeBackInStock? = null

            while (true) {
                // selectName gives the field's index in RESPONSE_NAMES. Index 0 is the only case
                // handled, and any other result ends the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() opens and closes the nested JSON object around SubscribeBackInStock,
                    // and nullable() lets a JSON null come through as null.
                    0 -> subscribeBackInStock = SubscribeBackInStock.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return Android_subscribeBackInStockMutation.Data(
                subscribeBackInStock = subscribeBackInStock
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_subscribeBackInStockMutation.Data) {
            // Only the name and its value are written here. The surrounding object is opened by
            // whoever calls this adapter.
            writer.name("subscribeBackInStock")
            SubscribeBackInStock.obj().nullable().toJson(writer, customScalarAdapters, value.subscribeBackInStock)
        }
    }

    object SubscribeBackInStock : Adapter<Android_subscribeBackInStockMutation.SubscribeBackInStock> {
        val RESPONSE_NAMES = listOf("message")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_subscribeBackInStockMutation.SubscribeBackInStock {
            var message: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return Android_subscribeBackInStockMutation.SubscribeBackInStock(
                message = message
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_subscribeBackInStockMutation.SubscribeBackInStock) {
            writer.name("message")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
        }
    }
}
