package com.torlanix.graphql.api.type.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Serializes SearchQueryOptions as an input object; every field is Optional and only Present
 * fields are written, so an Absent field is omitted entirely rather than sent as null.
 */
public object SearchQueryOptions_InputAdapter : com.apollographql.apollo.api.Adapter<com.torlanix.graphql.api.type.SearchQueryOptions> {
  /**
   * An input object is only ever sent, never parsed from a response, so reading one is treated as
   * a usage error.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.torlanix.graphql.api.type.SearchQueryOptions {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Each field name is written before its value, so a name is never left without a value; an
   * all-Absent value writes no fields.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.torlanix.graphql.api.type.SearchQueryOptions,
  ) {
    // Present-but-null is distinct from Absent: the outer wrapper writes null for a present null,
    // while Absent skips the key.
    if (value.order is com.apollographql.apollo.api.Optional.Present) {
      writer.G0("order")
      // The same Optional wrapper around the inner adapter is used for every field, so each field
      // writes its own present value or null.
      com.apollographql.apollo.api.Adapters.e(com.apollographql.apollo.api.Adapters.i).toJson(writer, customScalarAdapters, value.order)
    }

    if (value.shopCategoryId is com.apollographql.apollo.api.Optional.Present) {
      writer.G0("shopCategoryId")
      com.apollographql.apollo.api.Adapters.e(com.apollographql.apollo.api.Adapters.k).toJson(writer, customScalarAdapters,
          value.shopCategoryId)
    }

    if (value.minPrice is com.apollographql.apollo.api.Optional.Present) {
      writer.G0("minPrice")
      com.apollographql.apollo.api.Adapters.e(com.apollographql.apollo.api.Adapters.j).toJson(writer, customScalarAdapters, value.minPrice)
    }

    if (value.maxPrice is com.apollographql.apollo.api.Optional.Present) {
      writer.G0("maxPrice")
      com.apollographql.apollo.api.Adapters.e(com.apollographql.apollo.api.Adapters.j).toJson(writer, customScalarAdapters, value.maxPrice)
    }

    if (value.payType is com.apollographql.apollo.api.Optional.Present) {
      writer.G0("payType")
      com.apollographql.apollo.api.Adapters.e(com.apollographql.apollo.api.Adapters.i).toJson(writer, customScalarAdapters, value.payType)
    }

    if (value.shippingType is com.apollographql.apollo.api.Optional.Present) {
      writer.G0("shippingType")
      com.apollographql.apollo.api.Adapters.e(com.apollographql.apollo.api.Adapters.i).toJson(writer, customScalarAdapters,
          value.shippingType)
    }

    if (value.scoreThreshold is com.apollographql.apollo.api.Optional.Present) {
      writer.G0("scoreThreshold")
      com.apollographql.apollo.api.Adapters.e(com.apollographql.apollo.api.Adapters.j).toJson(writer, customScalarAdapters,
          value.scoreThreshold)
    }

    if (value.isResearch is com.apollographql.apollo.api.Optional.Present) {
      writer.G0("isResearch")
      com.apollographql.apollo.api.Adapters.e(com.apollographql.apollo.api.Adapters.l).toJson(writer, customScalarAdapters, value.isResearch)
    }

    if (value.isPreciseSearch is com.apollographql.apollo.api.Optional.Present) {
      writer.G0("isPreciseSearch")
      com.apollographql.apollo.api.Adapters.e(com.apollographql.apollo.api.Adapters.l).toJson(writer, customScalarAdapters,
          value.isPreciseSearch)
    }

    if (value.locationId is com.apollographql.apollo.api.Optional.Present) {
      writer.G0("locationId")
      com.apollographql.apollo.api.Adapters.e(com.apollographql.apollo.api.Adapters.k).toJson(writer, customScalarAdapters,
          value.locationId)
    }

    // The tagFilters adapter nests several wrappers around ItemTagFilter_InputAdapter, so the list
    // and its elements are each handled by their own layer.
    if (value.tagFilters is com.apollographql.apollo.api.Optional.Present) {
      writer.G0("tagFilters")
      // Wrapper order decides which layer allows null and which is the list; reordering changes
      // the JSON shape the server receives.
      com.apollographql.apollo.api.Adapters.e(com.apollographql.apollo.api.Adapters.b(com.apollographql.apollo.api.Adapters.a(com.apollographql.apollo.api.Adapters.b(com.apollographql.apollo.api.Adapters.d(ItemTagFilter_InputAdapter)))))
          .toJson(writer, customScalarAdapters, value.tagFilters)
    }

    if (value.tagShowMore is com.apollographql.apollo.api.Optional.Present) {
      writer.G0("tagShowMore")
      com.apollographql.apollo.api.Adapters.e(com.apollographql.apollo.api.Adapters.l).toJson(writer, customScalarAdapters,
          value.tagShowMore)
    }

    if (value.enableSalePageGroup is com.apollographql.apollo.api.Optional.Present) {
      writer.G0("enableSalePageGroup")
      com.apollographql.apollo.api.Adapters.e(com.apollographql.apollo.api.Adapters.l).toJson(writer, customScalarAdapters,
          value.enableSalePageGroup)
    }

    if (value.salePageGroupIconStyle is com.apollographql.apollo.api.Optional.Present) {
      writer.G0("salePageGroupIconStyle")
      com.apollographql.apollo.api.Adapters.e(com.apollographql.apollo.api.Adapters.i).toJson(writer, customScalarAdapters,
          value.salePageGroupIconStyle)
    }

    if (value.salePageGroupShowType is com.apollographql.apollo.api.Optional.Present) {
      writer.G0("salePageGroupShowType")
      com.apollographql.apollo.api.Adapters.e(com.apollographql.apollo.api.Adapters.i).toJson(writer, customScalarAdapters,
          value.salePageGroupShowType)
    }
  }
}
