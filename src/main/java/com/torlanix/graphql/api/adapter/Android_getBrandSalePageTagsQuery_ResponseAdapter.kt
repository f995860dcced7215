/*
 * Turns the brand sale page tags response into typed objects and back, following the nesting
 * shopCategory, salePageList, tags. Data, ShopCategory and SalePageList each read one optional
 * child key, and Tags reads only __typename before rewinding and passing the whole object to the
 * shared ProductTag fragment adapter. Here the buffering obj(true) sits on Tags, the object that
 * is rewound, while salePageList is read unbuffered with obj(). Writing mirrors reading, with the
 * fragment's fields placed in the same object after __typename.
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
import com.torlanix.graphql.api.Android_getBrandSalePageTagsQuery
import com.torlanix.graphql.api.fragment.ProductTag
import com.torlanix.graphql.api.fragment.ProductTagImpl_ResponseAdapter

public object Android_getBrandSalePageTagsQuery_ResponseAdapter {
  public object Data : Adapter<Android_getBrandSalePageTagsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("shopCategory")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getBrandSalePageTagsQuery.Data {
      var _shopCategory: Android_getBrandSalePageTagsQuery.ShopCategory? = null
      // Only shopCategory is selected; any other selectName result ends the loop, and an absent
      // key leaves the field null.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _shopCategory =
              ShopCategory.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_getBrandSalePageTagsQuery.Data(
        _shopCategory
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getBrandSalePageTagsQuery.Data,
    ) {
      writer.name("shopCategory")
      ShopCategory.obj().nullable().toJson(writer, customScalarAdapters, value.shopCategory)
    }
  }

  public object SalePageList : Adapter<Android_getBrandSalePageTagsQuery.SalePageList> {
    public val RESPONSE_NAMES: List<String> = listOf("tags")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getBrandSalePageTagsQuery.SalePageList {
      var _tags: Android_getBrandSalePageTagsQuery.Tags? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the tags object so Tags.fromJson can rewind and replay it for the
          // fragment adapter.
          0 -> _tags = Tags.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The result holds just the tags reference, which is null when the key was missing or null
      // in the response.
      return Android_getBrandSalePageTagsQuery.SalePageList(
        _tags
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getBrandSalePageTagsQuery.SalePageList,
    ) {
      writer.name("tags")
      Tags.obj(true).nullable().toJson(writer, customScalarAdapters, value.tags)
    }
  }

  public object ShopCategory : Adapter<Android_getBrandSalePageTagsQuery.ShopCategory> {
    public val RESPONSE_NAMES: List<String> = listOf("salePageList")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getBrandSalePageTagsQuery.ShopCategory {
      var _salePageList: Android_getBrandSalePageTagsQuery.SalePageList? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() is enough here because SalePageList reads its keys once and never rewinds.
          0 -> _salePageList =
              SalePageList.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_getBrandSalePageTagsQuery.ShopCategory(
        _salePageList
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getBrandSalePageTagsQuery.ShopCategory,
    ) {
      writer.name("salePageList")
      SalePageList.obj().nullable().toJson(writer, customScalarAdapters, value.salePageList)
    }
  }

  public object Tags : Adapter<Android_getBrandSalePageTagsQuery.Tags> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getBrandSalePageTagsQuery.Tags {
      var __typename: String? = null
      // This pass collects only __typename; the fragment adapter reads the remaining keys after
      // the rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Goes back to the start of the buffered tags object so ProductTag sees all its fields,
      // including the ones the loop passed over.
      reader.rewind()
      val productTag: ProductTag = ProductTagImpl_ResponseAdapter.ProductTag.fromJson(reader, customScalarAdapters)
      // Checked only after the fragment is built, so missingField reports an absent __typename at
      // that point.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return Android_getBrandSalePageTagsQuery.Tags(
        __typename,
        productTag
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getBrandSalePageTagsQuery.Tags,
    ) {
      // __typename is written first and the fragment appends its own fields to this same object,
      // which the obj wrapper opens and closes.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ProductTagImpl_ResponseAdapter.ProductTag.toJson(writer, customScalarAdapters,
          value.productTag)
    }
  }
}
