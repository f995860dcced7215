/*
 * Writes the variables of Android_getSalePagePagingQuery as JSON name/value pairs, in the order
 * the code lists them. shopId, categoryId, salePageListStartIndex and salePageListCount are plain
 * Ints and are written on every call. Every other variable is an Optional and is written only when
 * it is Present. Absent leaves the key out, while Present(null) sends an explicit null.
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
import com.torlanix.graphql.api.type.adapter.ItemTagFilter_InputAdapter

object Android_getSalePagePagingQuery_VariablesAdapter {

    fun serializeVariables(writer: JsonWriter, value: com.torlanix.graphql.api.Android_getSalePagePagingQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    	    writer.name("shopId")
            IntAdapter.toJson(writer, customScalarAdapters, value.shopId)

          writer.name("categoryId")
            IntAdapter.toJson(writer, customScalarAdapters, value.categoryId)

          if(value.salePageListOrderBy is Optional.Present) {
            writer.name("salePageListOrderBy")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.salePageListOrderBy)
          }

          if(value.salePageListIsCuratorable is Optional.Present) {
            writer.name("salePageListIsCuratorable")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.salePageListIsCuratorable)
          }

          // Both keys appear on every call; startIndex 20 with count 10 writes
          // "salePageListStartIndex":20 followed by "salePageListCount":10.
          writer.name("salePageListStartIndex")
            IntAdapter.toJson(writer, customScalarAdapters, value.salePageListStartIndex)

          writer.name("salePageListCount")
            IntAdapter.toJson(writer, customScalarAdapters, value.salePageListCount)

          if(value.locationId is Optional.Present) {
            writer.name("locationId")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.locationId)
          }

          if(value.shippingType is Optional.Present) {
            writer.name("shippingType")
            // The list may be null, but its elements go through the non-null StringAdapter, so
            // each entry must be a String; Present(listOf("A", "B")) writes ["A","B"].
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.shippingType)
          }

          if(value.serviceType is Optional.Present) {
            writer.name("serviceType")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.serviceType)
          }

          if(value.tagFilters is Optional.Present) {
            writer.name("tagFilters")
            // Each element is written as an unbuffered object through ItemTagFilter_InputAdapter
            // and may itself be null, and the list may also be null, so Present(listOf(null))
            // writes [null].
            ItemTagFilter_InputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.tagFilters)
          }

          if(value.tagShowMore is Optional.Present) {
            writer.name("tagShowMore")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.tagShowMore)
          }

          if(value.maxPrice is Optional.Present) {
            writer.name("maxPrice")
            // maxPrice and minPrice are written independently of each other, so either can be sent
            // without the other and nothing here compares the two.
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.maxPrice)
          }

          if(value.minPrice is Optional.Present) {
            writer.name("minPrice")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.minPrice)
          }

          if(value.payType is Optional.Present) {
            writer.name("payType")
            // Same shape as shippingType: a nullable list whose entries must be non-null Strings.
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.payType)
          }

          if(value.includeSalePageGroup is Optional.Present) {
            writer.name("includeSalePageGroup")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeSalePageGroup)
          }
    }
}
