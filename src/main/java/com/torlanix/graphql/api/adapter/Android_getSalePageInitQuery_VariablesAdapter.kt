/*
 * Writes the query's variables as a sequence of JSON name/value pairs in a fixed order. The four
 * required Int variables shopId, categoryId, salePageListStartIndex and salePageListCount are
 * written unconditionally. Each Optional variable is written only when it is Optional.Present, so
 * an Absent variable leaves no key at all, while Present(null) writes the key with an explicit
 * JSON null. The present() wrapper unwraps the Optional before handing its value to the inner
 * adapter.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.torlanix.graphql.api.Android_getSalePageInitQuery
import com.torlanix.graphql.api.type.adapter.ItemTagFilter_InputAdapter
import java.io.IOException

/**
 * Only writes names and values; opening and closing the enclosing JSON object is left to the
 * caller.
 */
public object Android_getSalePageInitQuery_VariablesAdapter {
  @Throws(IOException::class)
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: Android_getSalePageInitQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("shopId")
    // IntAdapter takes a non-null Int, so this variable can never be omitted or sent as null.
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
    writer.name("categoryId")
    IntAdapter.toJson(writer, customScalarAdapters, value.categoryId)
    // Skipping the name as well as the value is what lets the server tell an omitted variable
    // apart from one deliberately set to null.
    if (value.salePageListOrderBy is Optional.Present) {
      writer.name("salePageListOrderBy")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.salePageListOrderBy)
    }
    if (value.salePageListIsCuratorable is Optional.Present) {
      writer.name("salePageListIsCuratorable")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.salePageListIsCuratorable)
    }
    writer.name("salePageListStartIndex")
    IntAdapter.toJson(writer, customScalarAdapters, value.salePageListStartIndex)
    writer.name("salePageListCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.salePageListCount)
    if (value.templateTargetId is Optional.Present) {
      writer.name("templateTargetId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.templateTargetId)
    }
    if (value.locationId is Optional.Present) {
      writer.name("locationId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.locationId)
    }
    if (value.shippingType is Optional.Present) {
      writer.name("shippingType")
      // The list itself may be null, but its elements are non-null strings, for example ["A", "B"]
      // or null.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.shippingType)
    }
    if (value.serviceType is Optional.Present) {
      writer.name("serviceType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.serviceType)
    }
    if (value.tagFilters is Optional.Present) {
      writer.name("tagFilters")
      // Both the list and each of its elements may be null, and each non-null element is written
      // as an object by ItemTagFilter_InputAdapter.
      ItemTagFilter_InputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.tagFilters)
    }
    if (value.tagShowMore is Optional.Present) {
      writer.name("tagShowMore")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.tagShowMore)
    }
    if (value.maxPrice is Optional.Present) {
      writer.name("maxPrice")
      // maxPrice and minPrice are written as nullable doubles, so a price such as 199.0 is sent as
      // a JSON number.
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.maxPrice)
    }
    if (value.minPrice is Optional.Present) {
      writer.name("minPrice")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.minPrice)
    }
    if (value.payType is Optional.Present) {
      writer.name("payType")
      // Uses the same shape as shippingType: a nullable list of non-null strings.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.payType)
    }
    if (value.includeSalePageGroup is Optional.Present) {
      writer.name("includeSalePageGroup")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeSalePageGroup)
    }
  }
}
