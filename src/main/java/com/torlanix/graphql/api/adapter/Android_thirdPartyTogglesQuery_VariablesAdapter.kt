/*
 * Writes the third-party toggles query's variables as name/value pairs into an object the caller
 * has already opened. shopId goes through IntAdapter, then appVer, source and device go through
 * StringAdapter. The keys come out in that fixed order on every call.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.Android_thirdPartyTogglesQuery

object Android_thirdPartyTogglesQuery_VariablesAdapter {

    fun serializeVariables(writer: JsonWriter, value: Android_thirdPartyTogglesQuery,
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
