/*
 * Writes the query's two variables, shopId as an integer and memberCode as a string, as name-value
 * pairs into an object the caller has opened.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.Android_backInStockListQuery

public object Android_backInStockListQuery_VariablesAdapter {
    public fun serializeVariables(
        writer: JsonWriter,
        `value`: Android_backInStockListQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        writer.name("shopId")
        // Both adapters are non-null, so both variables are always written.
        IntAdapter.toJson(writer, customScalarAdapters, value.shopId)

        writer.name("memberCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.memberCode)
    }
}
