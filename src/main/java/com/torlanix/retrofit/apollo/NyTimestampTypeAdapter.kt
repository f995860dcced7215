/*
 * Maps a GraphQL timestamp scalar to NyTimestamp: it reads the token as text and writes back the
 * model's timestampMillis.
 */
package com.torlanix.retrofit.apollo

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import java.math.BigDecimal

internal class NyTimestampTypeAdapter : Adapter<NyTimestamp> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): NyTimestamp {
        // BigDecimal parses the text exactly, so "1700000000000.5" keeps its fraction. Text that
        // is not a decimal number throws NumberFormatException.
        return NyTimestamp(
            BigDecimal(reader.nextString())
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NyTimestamp
    ) {
        // Writes the timestamp as one whole number of milliseconds.
        writer.value(value.timestampMillis)
    }
}
