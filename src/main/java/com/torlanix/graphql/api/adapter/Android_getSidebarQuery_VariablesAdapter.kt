/*
 * Serializes the sidebar query's variables as named JSON fields: two integer IDs, a service type
 * string and eight boolean flags. Every field is written on every call in a fixed order, and none
 * is wrapped in Optional or skipped, so the query object must supply all eleven values.
 * withDefaultValues is not read.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.Android_getSidebarQuery

object Android_getSidebarQuery_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: Android_getSidebarQuery,
      customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean): Unit {
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
    writer.name("locationId")
    IntAdapter.toJson(writer, customScalarAdapters, value.locationId)
    writer.name("serviceType")
    // StringAdapter writes serviceType as a plain JSON string, with no nullable wrapper.
    StringAdapter.toJson(writer, customScalarAdapters, value.serviceType)
    // The flags go out even when they are false, so the server receives an explicit false rather
    // than a missing variable.
    writer.name("isMultiLayer")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isMultiLayer)
    writer.name("loadEcouponList")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.loadEcouponList)
    writer.name("loadActivityList")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.loadActivityList)
    writer.name("loadShopIntroduction")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.loadShopIntroduction)
    writer.name("loadCmsSidebarInfo")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.loadCmsSidebarInfo)
    writer.name("loadCategoryList")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.loadCategoryList)
    writer.name("loadCouponList")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.loadCouponList)
    // The written name must match the query's variable name exactly as spelled, including
    // loadRewardPoingList.
    writer.name("loadRewardPoingList")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.loadRewardPoingList)
  }
}
