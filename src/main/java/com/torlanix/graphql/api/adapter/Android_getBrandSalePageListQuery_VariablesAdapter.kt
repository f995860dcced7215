/*
 * Writes the brand sale page list query's variables to JSON. shopId, categoryId,
 * salePageListStartIndex and salePageListCount are plain integers and are written on every call.
 * Every other variable is an Optional: it is written only when Present, and its adapter chain ends
 * in present(), which unwraps the Present value before the inner adapter writes it. An Absent
 * value therefore leaves the key out entirely, while Present(null) writes an explicit null.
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
import com.torlanix.graphql.api.Android_getBrandSalePageListQuery
import com.torlanix.graphql.api.type.adapter.ItemTagFilter_InputAdapter

public object Android_getBrandSalePageListQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: Android_getBrandSalePageListQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
    writer.name("categoryId")
    IntAdapter.toJson(writer, customScalarAdapters, value.categoryId)
    // Example: Optional.Absent gives no salePageListOrderBy key at all, while
    // Optional.Present(null) gives "salePageListOrderBy": null.
    if (value.salePageListOrderBy is Optional.Present) {
      writer.name("salePageListOrderBy")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.salePageListOrderBy)
    }
    if (value.salePageListIsCuratorable is Optional.Present) {
      writer.name("salePageListIsCuratorable")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.salePageListIsCuratorable)
    }
    // The paging values are not wrapped in Optional, so both are written on every call.
    writer.name("salePageListStartIndex")
    IntAdapter.toJson(writer, customScalarAdapters, value.salePageListStartIndex)
    writer.name("salePageListCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.salePageListCount)
    // locationId goes through the nullable integer adapter, unlike the required integers above, so
    // Present(null) writes null here.
    if (value.locationId is Optional.Present) {
      writer.name("locationId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.locationId)
    }
    if (value.shippingType is Optional.Present) {
      writer.name("shippingType")
      // The adapter chain reads inside out: a list of non-null strings, the list itself nullable,
      // then wrapped for Optional.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.shippingType)
    }
    if (value.serviceType is Optional.Present) {
      writer.name("serviceType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.serviceType)
    }
    if (value.tagFilters is Optional.Present) {
      writer.name("tagFilters")
      // Each element goes through the ItemTagFilter input adapter as an object and may be null,
      // and so may the whole list.
      ItemTagFilter_InputAdapter.obj().nullable().list().nullable().present()
          .toJson(writer, customScalarAdapters, value.tagFilters)
    }
    if (value.tagShowMore is Optional.Present) {
      writer.name("tagShowMore")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.tagShowMore)
    }
    if (value.maxPrice is Optional.Present) {
      writer.name("maxPrice")
      // maxPrice and minPrice are written independently; nothing here compares one with the other.
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.maxPrice)
    }
    if (value.minPrice is Optional.Present) {
      writer.name("minPrice")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.minPrice)
    }
    if (value.payType is Optional.Present) {
      writer.name("payType")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.payType)
    }
    if (value.includeSalePageGroup is Optional.Present) {
      writer.name("includeSalePageGroup")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeSalePageGroup)
    }
  }
}
