/*
 * Writes the variables of the sale page extra query to JSON, mixing required variables, which are
 * always written, with three optional ones held as Optional. orderBy, targetType and sourcePage
 * are written only when Present, so Absent omits the key entirely, while Present(null) writes an
 * explicit null. Names go out in a fixed order, with the optional ones placed between required
 * ones.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.torlanix.graphql.api.Android_salePage_extraQuery
import com.torlanix.graphql.api.type.PromotionSourcePageType
import com.torlanix.graphql.api.type.adapter.PromotionSourcePageType_ResponseAdapter
import com.torlanix.graphql.api.type.adapter.SalePageSourceType_ResponseAdapter

object Android_salePage_extraQuery_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: Android_salePage_extraQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
    writer.name("salePageId")
    StringAdapter.toJson(writer, customScalarAdapters, value.salePageId)
    writer.name("source")
    SalePageSourceType_ResponseAdapter.toJson(writer, customScalarAdapters, value.source)
    // Optional variables are only written when a value was supplied
    if (value.orderBy is Optional.Present) {
      writer.name("orderBy")
      // present() unwraps the Optional.Present before the string adapter runs; for orderBy =
      // Optional.Present(null) this writes "orderBy": null, which differs from leaving the key
      // out.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, (value.orderBy as Optional.Present<String?>))
    }
    writer.name("layoutCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.layoutCode)
    writer.name("templateCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.templateCode)
    if (value.targetType is Optional.Present) {
      writer.name("targetType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, (value.targetType as Optional.Present<String?>))
    }
    writer.name("supportVersion")
    IntAdapter.toJson(writer, customScalarAdapters, value.supportVersion)
    if (value.sourcePage is Optional.Present) {
      writer.name("sourcePage")
      // nullable() is needed because the value inside Present may be null, while
      // PromotionSourcePageType_ResponseAdapter on its own takes a non-null
      // PromotionSourcePageType.
      PromotionSourcePageType_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, (value.sourcePage as Optional.Present<PromotionSourcePageType?>))
    }
  }
}
