/*
 * Writes the variables of a GetLayoutTemplateQuery into the request's JSON object. shopId,
 * layoutCode and templateCode go through non-null adapters and are always written. targetType and
 * targetId are Optional and are added only when Present.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.torlanix.graphql.api.GetLayoutTemplateQuery

object GetLayoutTemplateQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: GetLayoutTemplateQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)

    writer.name("layoutCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.layoutCode)

    writer.name("templateCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.templateCode)

    // Optional variables are only written when present
    if (value.targetType is Optional.Present) {
      writer.name("targetType")
      
    // present() unwraps the Optional, so Optional.Present(null) still writes the key with an
    // explicit JSON null, while Absent leaves the key out entirely.
    NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.targetType)
    }

    if (value.targetId is Optional.Present) {
      writer.name("targetId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.targetId)
    }
  }
}
