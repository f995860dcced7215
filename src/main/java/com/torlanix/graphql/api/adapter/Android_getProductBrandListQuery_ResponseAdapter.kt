/*
 * Converts the JSON response of Android_getProductBrandListQuery into Data, ProductBrandList,
 * SortedList and Value models, and converts them back. Data holds one optional productBrandList
 * object, whose sortedList is an array of key/value groups, and each entry of a group's value
 * array is a Value. Value is the one place a field is required. It needs __typename, and it also
 * hands the same JSON object to ProductBrandTagImpl_ResponseAdapter, so its fields come from two
 * passes over one object. That second pass depends on SortedList reading each value element with
 * obj(true), which lets the reader be rewound.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.Android_getProductBrandListQuery
import com.torlanix.graphql.api.fragment.ProductBrandTagImpl_ResponseAdapter

object Android_getProductBrandListQuery_ResponseAdapter {
  object Data: Adapter<Android_getProductBrandListQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
        "productBrandList"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : Android_getProductBrandListQuery.Data {
      var _productBrandList: Android_getProductBrandListQuery.ProductBrandList? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the list fields, productBrandList is a single object, so only obj().nullable()
          // is applied and a JSON null gives a null ProductBrandList.
          0 -> _productBrandList = ProductBrandList.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getProductBrandListQuery.Data(
        productBrandList = _productBrandList
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getProductBrandListQuery.Data) {
      writer.name("productBrandList")
      ProductBrandList.obj().nullable().toJson(writer, customScalarAdapters, value.productBrandList)
    }
  }

  object ProductBrandList: Adapter<Android_getProductBrandListQuery.ProductBrandList> {
    val RESPONSE_NAMES: List<String> = listOf(
        "sortedList"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : Android_getProductBrandListQuery.ProductBrandList {
      var _sortedList: List<Android_getProductBrandListQuery.SortedList?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An absent or null sortedList stays null, while [] gives an empty list. Both are kept
          // apart in the model.
          0 -> _sortedList = SortedList.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getProductBrandListQuery.ProductBrandList(
        sortedList = _sortedList
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getProductBrandListQuery.ProductBrandList) {
      writer.name("sortedList")
      SortedList.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.sortedList)
    }
  }

  object SortedList: Adapter<Android_getProductBrandListQuery.SortedList> {
    val RESPONSE_NAMES: List<String> = listOf(
        "key",
        "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : Android_getProductBrandListQuery.SortedList {
      var _key: String? = null
      var _value: List<Android_getProductBrandListQuery.Value?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each element before Value.fromJson reads it, and the rewind in
          // Value.fromJson depends on that buffering. An array such as [null, {"__typename":"X"}]
          // gives a two-entry list whose first entry is null.
          1 -> _value = Value.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getProductBrandListQuery.SortedList(
        key = _key,
        value = _value
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getProductBrandListQuery.SortedList) {
      writer.name("key")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("value")
      Value.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.value)
    }
  }

  object Value: Adapter<Android_getProductBrandListQuery.Value> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : Android_getProductBrandListQuery.Value {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter is the non-null adapter, so __typename must be a real string rather than
          // a JSON null.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the same object again from its start
      reader.rewind()
      // Reads the fragment's fields from the rewound object, so the fragment sees the whole
      // object, not what remained after __typename.
      val _productBrandTag = ProductBrandTagImpl_ResponseAdapter.ProductBrandTag.fromJson(reader, customScalarAdapters)
      // A missing __typename fails through missingField, even though the fragment has already been
      // read.
      return Android_getProductBrandListQuery.Value(
        __typename = __typename ?: missingField(reader, "__typename"),
        productBrandTag = _productBrandTag
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getProductBrandListQuery.Value) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same JSON object right after __typename, not
      // nested under a key of their own.
      ProductBrandTagImpl_ResponseAdapter.ProductBrandTag.toJson(writer, customScalarAdapters, value.productBrandTag)
    }
  }
}
