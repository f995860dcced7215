/*
 * Writes the two variables of Android_getProductBrandSettingQuery into the writer as name-value
 * pairs: shopId first, then productBrandTagId.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.Android_getProductBrandSettingQuery

object Android_getProductBrandSettingQuery_VariablesAdapter {
    fun serializeVariables(
        writer: JsonWriter,
        value: Android_getProductBrandSettingQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // IntAdapter and StringAdapter take non-null values, and both pairs are written
        // unconditionally.
        writer.name("shopId")
        IntAdapter.toJson(writer, customScalarAdapters, value.shopId)

        writer.name("productBrandTagId")
        StringAdapter.toJson(writer, customScalarAdapters, value.productBrandTagId)
    }
}
