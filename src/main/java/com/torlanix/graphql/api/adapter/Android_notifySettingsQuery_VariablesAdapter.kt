/*
 * Writes the notify settings query's two required variables, the shop id and the guid, as
 * name/value pairs into a JSON object the caller has already opened.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.Android_notifySettingsQuery

import java.io.IOException

// @formatter:off
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "RedundantVisibilityModifier", "RedundantVisibilityModifier", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "RedundantExplicitType", "LocalVariableName")
public object Android_notifySettingsQuery_VariablesAdapter {
  @Throws(IOException::class)
  public fun serializeVariables(
    writer: JsonWriter,
    value: Android_notifySettingsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: kotlin.Boolean
  ) {
        // Both values are not optional and are written on every call; IntAdapter and StringAdapter
        // take non-null values, so there is no null or absent case here, unlike the optional
        // variables elsewhere.
        writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
        writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
