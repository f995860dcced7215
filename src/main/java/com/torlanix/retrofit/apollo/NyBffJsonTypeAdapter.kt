/*
 * Wraps a GraphQL custom scalar holding arbitrary JSON in NyBffJson without interpreting it.
 * fromJson stores whatever AnyAdapter reads as raw, and toJson hands raw straight back to
 * AnyAdapter for writing.
 */
package com.torlanix.retrofit.apollo

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.data.bffmodel.scalar.NyBffJson

internal class NyBffJsonTypeAdapter : Adapter<NyBffJson> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): NyBffJson {
        return NyBffJson(
            raw = AnyAdapter.fromJson(reader, customScalarAdapters)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NyBffJson
    ) {
        AnyAdapter.toJson(writer, customScalarAdapters, value.raw)
    }
}
