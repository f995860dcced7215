/*
 * Writes the variables of GetCmsPageOnlyCenterQuery as JSON fields in a fixed order. shopId,
 * pageName and offset are always written, while pageId, locationId and args appear only when they
 * are set.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.torlanix.graphql.api.GetCmsPageOnlyCenterQuery
import com.torlanix.graphql.api.type.adapter.DataArguments_InputAdapter

object GetCmsPageOnlyCenterQuery_VariablesAdapter {
    fun serializeVariables(
        writer: JsonWriter,
        value: GetCmsPageOnlyCenterQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        writer.name("shopId")
        IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
        writer.name("pageName")
        StringAdapter.toJson(writer, customScalarAdapters, value.pageName)
        // An Optional.Absent pageId leaves the key out entirely, while Optional.Present(null)
        // writes an explicit null.
        if (value.pageId is Optional.Present) {
            writer.name("pageId")
            // present() unwraps the Optional before the nullable string adapter writes the value.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.pageId)
        }
        writer.name("offset")
        IntAdapter.toJson(writer, customScalarAdapters, value.offset)
        // Same presence rule as pageId: locationId is written only when it is wrapped in
        // Optional.Present.
        if (value.locationId is Optional.Present) {
            writer.name("locationId")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.locationId)
        }
        if (value.args is Optional.Present) {
            writer.name("args")
            // args is written as a nested object through DataArguments_InputAdapter, and a null is
            // allowed inside the Present wrapper.
            DataArguments_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.args)
        }
    }
}
