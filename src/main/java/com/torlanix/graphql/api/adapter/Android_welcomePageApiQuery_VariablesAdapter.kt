/*
 * Serializes the welcome page query's variables with the same four keys and adapters as the
 * third-party toggles query: shopId as an integer, followed by appVer, source and device as
 * strings. No object is begun or ended here, so the writer must already be positioned inside one.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.Android_welcomePageApiQuery

object Android_welcomePageApiQuery_VariablesAdapter {

    fun serializeVariables(writer: JsonWriter, value: Android_welcomePageApiQuery,
                           customScalarAdapters: CustomScalarAdapters,
                           withDefaultValues: Boolean) {
			writer.name("shopId")
			IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
			writer.name("appVer")
			StringAdapter.toJson(writer, customScalarAdapters, value.appVer)
			writer.name("source")
			StringAdapter.toJson(writer, customScalarAdapters, value.source)
			writer.name("device")
			StringAdapter.toJson(writer, customScalarAdapters, value.device)
    }
}
