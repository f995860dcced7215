/*
 * Serializes a SearchQueryOptions into the fields of a JSON object for use as query input and
 * cannot parse one back. toJson walks the fifteen optional fields in a fixed order and writes a
 * name and value only for those wrapped in Optional.Present, so absent ones are left out of the
 * request entirely. It never opens or closes the object itself, so the caller must call
 * beginObject before it and endObject after it.
 */
package com.torlanix.graphql.api.type.adapter

import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

public object SearchQueryOptions_InputAdapter : com.apollographql.apollo.api.Adapter<com.torlanix.graphql.api.type.SearchQueryOptions> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.torlanix.graphql.api.type.SearchQueryOptions {
    // Reading this type from JSON has no implementation, so any call fails at once with
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.torlanix.graphql.api.type.SearchQueryOptions,
  ) {
    // Present(null) still passes this check, and the nullable adapter under present() then writes
    // an explicit JSON null; for example, Present(null) produces "order": null, while Absent
    // writes no key at all.
    if (value.order is com.apollographql.apollo.api.Optional.Present) {
      writer.name("order")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.order)
    }

    if (value.shopCategoryId is com.apollographql.apollo.api.Optional.Present) {
      writer.name("shopCategoryId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.shopCategoryId)
    }

    // minPrice and maxPrice are written independently of each other, so either one can be sent
    // without the other.
    if (value.minPrice is com.apollographql.apollo.api.Optional.Present) {
      writer.name("minPrice")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.minPrice)
    }

    if (value.maxPrice is com.apollographql.apollo.api.Optional.Present) {
      writer.name("maxPrice")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.maxPrice)
    }

    if (value.payType is com.apollographql.apollo.api.Optional.Present) {
      writer.name("payType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.payType)
    }

    if (value.shippingType is com.apollographql.apollo.api.Optional.Present) {
      writer.name("shippingType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.shippingType)
    }

    if (value.scoreThreshold is com.apollographql.apollo.api.Optional.Present) {
      writer.name("scoreThreshold")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.scoreThreshold)
    }

    if (value.isResearch is com.apollographql.apollo.api.Optional.Present) {
      writer.name("isResearch")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isResearch)
    }

    if (value.isPreciseSearch is com.apollographql.apollo.api.Optional.Present) {
      writer.name("isPreciseSearch")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.isPreciseSearch)
    }

    if (value.locationId is com.apollographql.apollo.api.Optional.Present) {
      writer.name("locationId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.locationId)
    }

    if (value.tagFilters is com.apollographql.apollo.api.Optional.Present) {
      writer.name("tagFilters")
      // The adapter chain reads from the outside in: present() unwraps the Optional, nullable()
      // allows the whole list to be null, list() writes a JSON array, and the inner
      // nullable().obj() writes each ItemTagFilter as an object through
      // ItemTagFilter_InputAdapter, or a null for a null entry.
      ItemTagFilter_InputAdapter.obj().nullable().list().nullable().present()
          .toJson(writer, customScalarAdapters, value.tagFilters)
    }

    if (value.tagShowMore is com.apollographql.apollo.api.Optional.Present) {
      writer.name("tagShowMore")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.tagShowMore)
    }

    if (value.enableSalePageGroup is com.apollographql.apollo.api.Optional.Present) {
      // enableSalePageGroup is sent independently of the two salePageGroup style fields below, and
      // each of them is written only when its own Optional is Present.
      writer.name("enableSalePageGroup")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.enableSalePageGroup)
    }

    if (value.salePageGroupIconStyle is com.apollographql.apollo.api.Optional.Present) {
      writer.name("salePageGroupIconStyle")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.salePageGroupIconStyle)
    }

    if (value.salePageGroupShowType is com.apollographql.apollo.api.Optional.Present) {
      writer.name("salePageGroupShowType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.salePageGroupShowType)
    }
  }
}
