/*
 * Converts a GraphQL custom scalar whose JSON is an object of named fields into a MetaFieldModel.
 * It reads the value generically with AnyAdapter and re-parses each field value into MetaField
 * through the shared Gson instance, and it writes the field map back out through AnyAdapter.
 */
package com.torlanix.retrofit.apollo

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.google.gson.Gson
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.data.bffmodel.scalar.MetaField
import com.torlanix.data.bffmodel.scalar.MetaFieldModel

internal class MetaFieldTypeAdapter : Adapter<MetaFieldModel?> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MetaFieldModel? {
        val jsonObject = AnyAdapter.fromJson(reader, customScalarAdapters)

        // Input that is not an object yields null. An entry is kept only if its value is a
        // LinkedHashMap that Gson turns into a non-null MetaField, so {"a":{},"b":3} keeps only a,
        // and {} gives a model with an empty map.
        return (jsonObject as? Map<*, *>)?.entries?.mapNotNull {
            val key = it.key
            val metaField = it.value
            if (metaField is LinkedHashMap<*, *>) {
                val metaFieldString = gson.toJson(metaField)
                val parsedMetaField =
                    gson.fromJson(metaFieldString, MetaField::class.java)
                parsedMetaField?.let {
                    Pair(key.toString(), parsedMetaField)
                }
            } else {
                null
            }
        }?.let {
            MetaFieldModel(fieldMap = it.toMap())
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MetaFieldModel?
    ) {
        // A null model is written as an empty JSON object, not as JSON null.
        AnyAdapter.toJson(
            writer,
            customScalarAdapters,
            value?.fieldMap ?: emptyMap<String, MetaField>()
        )
    }

    companion object {
        val gson: Gson = TorlaNixWSConfig.gson
    }
}
