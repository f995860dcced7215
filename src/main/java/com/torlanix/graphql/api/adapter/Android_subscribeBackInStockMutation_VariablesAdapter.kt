/*
 * Writes the back-in-stock mutation's four variables as name/value pairs in a fixed order: shopId
 * as an integer, then saleId, skuId and memberCode as strings. Nothing opens or closes an object
 * here, so the writer must already be inside the variables object when this runs.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.Android_subscribeBackInStockMutation

object Android_subscribeBackInStockMutation_VariablesAdapter {

    fun serializeVariables(writer: JsonWriter, value: Android_subscribeBackInStockMutation,
                           customScalarAdapters: CustomScalarAdapters,
                           withDefaultValues: Boolean) {
			writer.name("shopId")
			IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
			writer.name("saleId")
			StringAdapter.toJson(writer, customScalarAdapters, value.saleId)
			writer.name("skuId")
			StringAdapter.toJson(writer, customScalarAdapters, value.skuId)
			writer.name("memberCode")
			StringAdapter.toJson(writer, customScalarAdapters, value.memberCode)
    }
}
