/*
 * Writes the login button visibility query's variables into a JSON object that is already open,
 * emitting a single shopId entry encoded by Apollo's IntAdapter.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.Android_remoteConfig_loginButtonVisibilityQuery

object Android_remoteConfig_loginButtonVisibilityQuery_VariablesAdapter {

  fun serializeVariables(
    writer: JsonWriter,
    value: Android_remoteConfig_loginButtonVisibilityQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters,value.shopId)
  }
}
