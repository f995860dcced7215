/*
 * Writes the query's variables as JSON name and value pairs: shopId is always written as an
 * integer, and serviceType is written only when it is present.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.torlanix.graphql.api.Android_reservationOrderListQuery

object Android_reservationOrderListQuery_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: Android_reservationOrderListQuery,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)


    // Absent leaves the serviceType key out entirely, while Present holding null writes an
    // explicit JSON null, so the two cases can reach the server differently.
    if (value.serviceType is Optional.Present) {
      writer.name("serviceType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.serviceType)
    }
  }
}
