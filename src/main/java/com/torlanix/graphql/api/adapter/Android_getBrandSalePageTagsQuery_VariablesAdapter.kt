/*
 * Writes the variables of Android_getBrandSalePageTagsQuery as JSON name/value pairs into a writer
 * that the caller has already opened an object on. The four Int variables are written every time.
 * Each Optional variable is written only when it is Optional.Present. An absent variable is left
 * out of the request entirely, while a present null is written as JSON null.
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
import com.torlanix.graphql.api.Android_getBrandSalePageTagsQuery
import com.torlanix.graphql.api.type.adapter.ItemTagFilter_InputAdapter

object Android_getBrandSalePageTagsQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: Android_getBrandSalePageTagsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // IntAdapter takes a non-null Int, so shopId, categoryId, salePageListStartIndex and
    // salePageListCount are always emitted with a value.
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)

    writer.name("categoryId")
    IntAdapter.toJson(writer, customScalarAdapters, value.categoryId)

    // The name is written inside the Present check so that an absent value leaves no dangling key
    // behind.
    if (value.salePageListOrderBy is Optional.Present) {
      writer.name("salePageListOrderBy")
      // present() unwraps Optional.Present and passes the inner String? to NullableStringAdapter,
      // which writes either the string or null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.salePageListOrderBy)
    }

    if (value.salePageListIsCuratorable is Optional.Present) {
      writer.name("salePageListIsCuratorable")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.salePageListIsCuratorable)
    }

    writer.name("salePageListStartIndex")
    IntAdapter.toJson(writer, customScalarAdapters, value.salePageListStartIndex)

    writer.name("salePageListCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.salePageListCount)

    if (value.locationId is Optional.Present) {
      writer.name("locationId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.locationId)
    }

    if (value.shippingType is Optional.Present) {
      writer.name("shippingType")
      // The whole list may be null but its elements may not: Present(listOf("a", "b")) writes
      // ["a","b"], and Present(null) writes null.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.shippingType)
    }

    if (value.serviceType is Optional.Present) {
      writer.name("serviceType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.serviceType)
    }

    if (value.tagFilters is Optional.Present) {
      writer.name("tagFilters")
      // The wrappers apply from the inside out. obj() writes each ItemTagFilter as a nested
      // object, the inner nullable() lets single entries be null, list() makes the array, and the
      // outer nullable() lets the whole array be null. For example, Present(listOf(filter, null))
      // writes [{...}, null].
      ItemTagFilter_InputAdapter.obj().nullable().list().nullable().present().toJson(writer,
          customScalarAdapters, value.tagFilters)
    }

    if (value.tagShowMore is Optional.Present) {
      writer.name("tagShowMore")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.tagShowMore)
    }

    if (value.maxPrice is Optional.Present) {
      writer.name("maxPrice")
      // maxPrice and minPrice are each written independently, so a request can carry either bound,
      // both bounds or neither.
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.maxPrice)
    }

    if (value.minPrice is Optional.Present) {
      writer.name("minPrice")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.minPrice)
    }

    if (value.payType is Optional.Present) {
      writer.name("payType")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.payType)
    }
  }
}
