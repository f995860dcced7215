/*
 * Writes the four variables of AppAnnouncementQuery by name into the request: shopId as an
 * integer, then platform, appVersion and osVersion as strings.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.AppAnnouncementQuery

public object AppAnnouncementQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    value: AppAnnouncementQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("shopId")
    // IntAdapter and StringAdapter are the non-null adapters, so each of these values is written
    // directly, with no null branch.
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
    writer.name("platform")
    StringAdapter.toJson(writer, customScalarAdapters, value.platform)
    writer.name("appVersion")
    StringAdapter.toJson(writer, customScalarAdapters, value.appVersion)
    writer.name("osVersion")
    StringAdapter.toJson(writer, customScalarAdapters, value.osVersion)
  }
}
