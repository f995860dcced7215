/*
 * Turns the brand sale page list response into typed objects and back. Data reads the shopCategory
 * object, ShopCategory reads salePageList, and SalePageList reads only __typename itself before
 * handing the whole object to the shared SalePageListResponse fragment adapter. The salePageList
 * object is wrapped with obj(true), which buffers it so SalePageList can rewind and read it a
 * second time. Writing follows the same nesting, with the fragment's fields added to the same
 * object as __typename.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.Android_getBrandSalePageListQuery
import com.torlanix.graphql.api.fragment.SalePageListResponse
import com.torlanix.graphql.api.fragment.SalePageListResponseImpl_ResponseAdapter

public object Android_getBrandSalePageListQuery_ResponseAdapter {
  public object Data : Adapter<Android_getBrandSalePageListQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("shopCategory")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getBrandSalePageListQuery.Data {
      var _shopCategory: Android_getBrandSalePageListQuery.ShopCategory? = null
      // selectName gives 0 only for shopCategory; any other result ends the loop, so a missing key
      // leaves the field null.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _shopCategory =
              ShopCategory.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_getBrandSalePageListQuery.Data(
        _shopCategory
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getBrandSalePageListQuery.Data,
    ) {
      writer.name("shopCategory")
      ShopCategory.obj().nullable().toJson(writer, customScalarAdapters, value.shopCategory)
    }
  }

  public object SalePageList : Adapter<Android_getBrandSalePageListQuery.SalePageList> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getBrandSalePageListQuery.SalePageList {
      var __typename: String? = null
      // This first pass picks up only __typename; the remaining keys are left for the fragment
      // adapter after the rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the start of the buffered object; without the buffering from
      // obj(true) in ShopCategory this replay would not be possible.
      reader.rewind()
      val salePageListResponse: SalePageListResponse = SalePageListResponseImpl_ResponseAdapter.SalePageListResponse.fromJson(reader, customScalarAdapters)
      // Checked after the fragment read, so a missing __typename is reported through missingField
      // even when the fragment itself parsed.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return Android_getBrandSalePageListQuery.SalePageList(
        __typename,
        salePageListResponse
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getBrandSalePageListQuery.SalePageList,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No new object is opened here, so the fragment's fields land in the same JSON object right
      // after __typename.
      SalePageListResponseImpl_ResponseAdapter.SalePageListResponse.toJson(writer,
          customScalarAdapters, value.salePageListResponse)
    }
  }

  public object ShopCategory : Adapter<Android_getBrandSalePageListQuery.ShopCategory> {
    public val RESPONSE_NAMES: List<String> = listOf("salePageList")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getBrandSalePageListQuery.ShopCategory {
      var _salePageList: Android_getBrandSalePageListQuery.SalePageList? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers this object so SalePageList's fromJson can rewind it; switching to
          // plain obj() would take that ability away.
          0 -> _salePageList =
              SalePageList.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_getBrandSalePageListQuery.ShopCategory(
        _salePageList
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getBrandSalePageListQuery.ShopCategory,
    ) {
      writer.name("salePageList")
      SalePageList.obj(true).nullable().toJson(writer, customScalarAdapters, value.salePageList)
    }
  }
}
