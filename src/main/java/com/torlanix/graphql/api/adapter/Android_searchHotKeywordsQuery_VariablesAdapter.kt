/*
 * Writes the variables of Android_searchHotKeywordsQuery: shopId always, as a non-null Int, and
 * maxCount only when its Optional is Present.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.torlanix.graphql.api.Android_searchHotKeywordsQuery

public object Android_searchHotKeywordsQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: Android_searchHotKeywordsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,) {
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
    // An Absent maxCount leaves the key out entirely, while Present(null) writes "maxCount": null
    // through NullableIntAdapter after present() unwraps it.
    if (value.maxCount is Optional.Present) {
      writer.name("maxCount")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.maxCount)
    }
  }
}
