/*
 * Writes the query's two integer variables, shopId and then categoryId, as named JSON fields.
 * withDefaultValues is never read, so both fields are written on every call.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.Android_getShopCategoryPromotionQuery

object Android_getShopCategoryPromotionQuery_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: Android_getShopCategoryPromotionQuery,
      customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean): Unit {
    // The names written here must match the variable names declared in the query, because the
    // server binds values by name.
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
    writer.name("categoryId")
    IntAdapter.toJson(writer, customScalarAdapters, value.categoryId)
  }
}
