/*
 * Converts a sale page list response between JSON and its Kotlin model using Apollo's streaming
 * JsonReader and JsonWriter. The top-level adapter reads the scalar fields itself. It hands the
 * salePageList elements, priceRange and tags to the nested adapters below, composed through the
 * list(), nullable() and obj() wrappers. SalePageList and Tags read __typename, rewind the reader
 * and then let a fragment adapter parse the same object, so they are wrapped with obj(true) to
 * buffer that object first. Required fields that never arrive end parsing through missingField.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object SalePageListResponseImpl_ResponseAdapter {
  object SalePageListResponse : Adapter<com.torlanix.graphql.api.fragment.SalePageListResponse> {
    /**
     * selectName returns an index into this list, so the order here must match the numbered
     * branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("dataSource", "listModeDef", "orderByDef", "salePageList", "shopCategoryId", "shopCategoryName", "statusDef", "totalSize", "priceRange", "tags")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.torlanix.graphql.api.fragment.SalePageListResponse {
      var dataSource: String? = null
      var listModeDef: String? = null
      var orderByDef: String? = null
      var salePageList: List<com.torlanix.graphql.api.fragment.SalePageListResponse.SalePageList?>? = null
      var shopCategoryId: Int? = null
      var shopCategoryName: String? = null
      var statusDef: String? = null
      var totalSize: Int? = null
      var priceRange: com.torlanix.graphql.api.fragment.SalePageListResponse.PriceRange? = null
      var tags: com.torlanix.graphql.api.fragment.SalePageListResponse.Tags? = null
      // Fields may arrive in any order, and each match assigns its variable, so a repeated name
      // keeps its last value. The loop stops once selectName gives an index that no branch
      // handles.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> dataSource = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> listModeDef = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> orderByDef = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Both the list and each element may be null, so "salePageList": [null, {...}] yields a
          // two-item list whose first entry is null. obj(true) buffers each element because
          // SalePageList rewinds the reader.
          3 -> salePageList =
              SalePageList.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // IntAdapter has no null form, so this field and totalSize must carry a number whenever
          // they appear.
          4 -> shopCategoryId = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> shopCategoryName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> statusDef = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> totalSize = IntAdapter.fromJson(reader, customScalarAdapters)
          // PriceRange never rewinds, so a plain unbuffered obj() is enough here.
          8 -> priceRange =
              PriceRange.obj().nullable().fromJson(reader, customScalarAdapters)
          // This is buffered for the same reason as the list elements: Tags rewinds to pass the
          // object to the ProductTag fragment adapter.
          9 -> tags = Tags.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Optional fields that were never set stay null. An absent shopCategoryId or totalSize
      // reaches missingField, which returns Nothing and so can only end by throwing.
      return com.torlanix.graphql.api.fragment.SalePageListResponse(
        dataSource = dataSource,
        listModeDef = listModeDef,
        orderByDef = orderByDef,
        salePageList = salePageList,
        shopCategoryId = shopCategoryId ?: missingField(reader, "shopCategoryId"),
        shopCategoryName = shopCategoryName,
        statusDef = statusDef,
        totalSize = totalSize ?: missingField(reader, "totalSize"),
        priceRange = priceRange,
        tags = tags
      )
    }

    /**
     * Writes every field in a fixed order, whatever order it was read in, and writes explicit
     * nulls for unset optional fields. Only names and values are written here, with no object
     * delimiters.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.torlanix.graphql.api.fragment.SalePageListResponse) {
      writer.name("dataSource")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.dataSource)
      writer.name("listModeDef")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.listModeDef)
      writer.name("orderByDef")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.orderByDef)
      writer.name("salePageList")
      // This must mirror the wrapper chain used when reading, so a null list is written as null
      // and null elements stay null inside the array.
      SalePageList.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.salePageList)
      writer.name("shopCategoryId")
      IntAdapter.toJson(writer, customScalarAdapters, value.shopCategoryId)
      writer.name("shopCategoryName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shopCategoryName)
      writer.name("statusDef")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.statusDef)
      writer.name("totalSize")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalSize)
      writer.name("priceRange")
      PriceRange.obj().nullable().toJson(writer, customScalarAdapters, value.priceRange)
      writer.name("tags")
      Tags.obj(true).nullable().toJson(writer, customScalarAdapters, value.tags)
    }
  }

  /**
   * Holds one list element: its __typename plus the SalePage fragment parsed from the same JSON
   * object.
   */
  object SalePageList : Adapter<com.torlanix.graphql.api.fragment.SalePageListResponse.SalePageList> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.torlanix.graphql.api.fragment.SalePageListResponse.SalePageList {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // The loop looks only for __typename; every other field in the object is read by the
          // fragment adapter after the rewind.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the same object again from its start.
      reader.rewind()
      // The rewind depends on the buffering set up by the obj(true) wrappers in
      // SalePageListResponse.
      val salePage = SalePageImpl_ResponseAdapter.SalePage.fromJson(reader, customScalarAdapters)
      return com.torlanix.graphql.api.fragment.SalePageListResponse.SalePageList(
        __typename = __typename ?: missingField(reader, "__typename"),
        salePage = salePage
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.torlanix.graphql.api.fragment.SalePageListResponse.SalePageList) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object right after __typename, matching the
      // flat shape that fromJson reads.
      SalePageImpl_ResponseAdapter.SalePage.toJson(writer, customScalarAdapters, value.salePage)
    }
  }

  /**
   * Both bounds are optional; {"max": 99.5} gives max 99.5 and min null.
   */
  object PriceRange : Adapter<com.torlanix.graphql.api.fragment.SalePageListResponse.PriceRange> {
    val RESPONSE_NAMES: List<String> = listOf("max", "min")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.torlanix.graphql.api.fragment.SalePageListResponse.PriceRange {
      var max: Double? = null
      var min: Double? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> max = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> min = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.torlanix.graphql.api.fragment.SalePageListResponse.PriceRange(
        max = max,
        min = min
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.torlanix.graphql.api.fragment.SalePageListResponse.PriceRange) {
      writer.name("max")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.max)
      writer.name("min")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.min)
    }
  }

  object Tags : Adapter<com.torlanix.graphql.api.fragment.SalePageListResponse.Tags> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.torlanix.graphql.api.fragment.SalePageListResponse.Tags {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the same object again from its start.
      reader.rewind()
      // Like SalePageList, this relies on the reader being buffered by Tags.obj(true) in the
      // parent adapter.
      val productTag = ProductTagImpl_ResponseAdapter.ProductTag.fromJson(reader, customScalarAdapters)
      return com.torlanix.graphql.api.fragment.SalePageListResponse.Tags(
        __typename = __typename ?: missingField(reader, "__typename"),
        productTag = productTag
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.torlanix.graphql.api.fragment.SalePageListResponse.Tags) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ProductTagImpl_ResponseAdapter.ProductTag.toJson(writer, customScalarAdapters, value.productTag)
    }
  }
}
