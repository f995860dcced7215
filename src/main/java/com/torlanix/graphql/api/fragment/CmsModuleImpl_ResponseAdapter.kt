/*
 * Converts the CmsModule fragment between JSON and its Kotlin data class in both directions.
 * fromJson keeps only the five names in RESPONSE_NAMES, while toJson always writes those five keys
 * in one fixed order, nulls included. The attributes and data fields go through whatever adapter
 * customScalarAdapters holds for the JSON scalar. Neither method opens or closes the enclosing
 * object, so the caller must first position the reader or writer inside it.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.torlanix.data.bffmodel.scalar.NyBffJson
import com.torlanix.graphql.api.type.JSON

object CmsModuleImpl_ResponseAdapter {
  object CmsModule : Adapter<com.torlanix.graphql.api.fragment.CmsModule> {
    /**
     * The index of each name here is what selectName returns, so the when branches in fromJson
     * must keep this order.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "attributes",
        "data",
        "id",
        "moduleIndex",
        "moduleKey"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.torlanix.graphql.api.fragment.CmsModule {
      var attributes: NyBffJson? = null
      var data: List<NyBffJson?>? = null
      var id: String? = null
      var moduleIndex: Int? = null
      var moduleKey: String? = null
      while (true) {
        // selectName returns -1 once the object has no more names, which ends the loop. A name
        // missing from the response leaves its field null, and a name seen twice overwrites the
        // earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> attributes = customScalarAdapters.responseAdapterFor<NyBffJson>(JSON.type).nullable().fromJson(reader,
              customScalarAdapters)
          1 ->
            data = customScalarAdapters.responseAdapterFor<NyBffJson>(JSON.type).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          2 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> moduleIndex = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> moduleKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.torlanix.graphql.api.fragment.CmsModule(
          attributes = attributes,
          data = data,
          id = id,
          moduleIndex = moduleIndex,
          moduleKey = moduleKey
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.torlanix.graphql.api.fragment.CmsModule
    ) {
      writer.name("attributes")
      customScalarAdapters.responseAdapterFor<NyBffJson>(JSON.type).nullable().toJson(writer, customScalarAdapters,
          value.attributes)
      writer.name("data")
      customScalarAdapters.responseAdapterFor<NyBffJson>(JSON.type).nullable().list().nullable().toJson(writer, customScalarAdapters, value.data)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("moduleIndex")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.moduleIndex)
      writer.name("moduleKey")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.moduleKey)
    }
  }
}
