package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.GetCmsPageWithHeaderQuery
import com.torlanix.graphql.api.type.adapter.DataArguments_InputAdapter

public object GetCmsPageWithHeaderQuery_VariablesAdapter {
  /**
   * shopId and pageName are always written. The three optional variables are written only when
   * their Optional is Present.
   */
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: GetCmsPageWithHeaderQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("shopId")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.shopId)

    writer.name("pageName")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.pageName)

    // Absent leaves the key out entirely. Present(null) writes "pageId": null, which the server
    // can treat differently from an omitted key.
    if (value.pageId is Optional.Present) {
      writer.name("pageId")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.pageId)
    }

    if (value.locationId is Optional.Present) {
      writer.name("locationId")
      Adapters.present(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, value.locationId)
    }

    // The same absent/null distinction applies here. A present args value is serialized through
    // DataArguments_InputAdapter.
    if (value.args is Optional.Present) {
      writer.name("args")
      Adapters.present(Adapters.nullable(Adapters.obj(DataArguments_InputAdapter))).toJson(writer,
          customScalarAdapters, value.args)
    }
  }
}
