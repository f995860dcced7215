/*
 * Writes the three HotSaleRankingListQuery variables into the request's JSON object. shopId,
 * maxCount and period all use non-null adapters, so each key is always written and there is no
 * Optional handling.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.HotSaleRankingListQuery

object HotSaleRankingListQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: HotSaleRankingListQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)

    writer.name("maxCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.maxCount)

    writer.name("period")
    StringAdapter.toJson(writer, customScalarAdapters, value.period)
  }
}
