/*
 * Writes the single shopId variable of Android_getRemoteConfig_welcomePageQuery into the writer as
 * a name followed by its integer value.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.Android_getRemoteConfig_welcomePageQuery

object Android_getRemoteConfig_welcomePageQuery_VariablesAdapter {
    fun serializeVariables(
        writer: JsonWriter,
        value: Android_getRemoteConfig_welcomePageQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // The key is emitted unconditionally, and IntAdapter then writes shopId as a JSON number.
        writer.name("shopId")
        IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
    }
}
