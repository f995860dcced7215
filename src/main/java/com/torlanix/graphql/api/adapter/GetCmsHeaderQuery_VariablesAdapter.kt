/*
 * Writes the single variable of GetCmsHeaderQuery, shopId, as a named JSON field for the request.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.GetCmsHeaderQuery

object GetCmsHeaderQuery_VariablesAdapter {
    fun serializeVariables(
        writer: JsonWriter,
        value: GetCmsHeaderQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // shopId is not wrapped in Optional, so it is always written and needs no presence check.
        writer.name("shopId")
        IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
    }
}
