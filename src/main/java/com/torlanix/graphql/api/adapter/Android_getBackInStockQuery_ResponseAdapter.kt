/*
 * Converts the backInStock part of a GraphQL response between JSON and the
 * Android_getBackInStockQuery model classes. Reading goes down four levels: Data passes
 * backInStock to BackInStock, which passes subscribedSku to SubscribedSku, which reads skuList as
 * a list of SkuList objects. Writing follows the same chain with the same adapter combinations, so
 * nulls stay in the same places. Every field at every level is nullable, so an absent key yields
 * null instead of an error.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.Android_getBackInStockQuery

public object Android_getBackInStockQuery_ResponseAdapter {
  public object BackInStock : Adapter<Android_getBackInStockQuery.BackInStock> {
    public val RESPONSE_NAMES: List<String> = listOf("subscribedSku")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getBackInStockQuery.BackInStock {
      var subscribedSku: Android_getBackInStockQuery.SubscribedSku? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // subscribedSku stays null when the key is absent or holds JSON null.
          0 -> subscribedSku = SubscribedSku.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return Android_getBackInStockQuery.BackInStock(
        subscribedSku = subscribedSku
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_getBackInStockQuery.BackInStock,
    ) {
      writer.name("subscribedSku")
      SubscribedSku.obj().nullable().toJson(writer, customScalarAdapters, value.subscribedSku)
    }
  }

  public object Data : Adapter<Android_getBackInStockQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("backInStock")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getBackInStockQuery.Data {
      var backInStock: Android_getBackInStockQuery.BackInStock? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> backInStock = BackInStock.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return Android_getBackInStockQuery.Data(
        backInStock = backInStock
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_getBackInStockQuery.Data,
    ) {
      writer.name("backInStock")
      BackInStock.obj().nullable().toJson(writer, customScalarAdapters, value.backInStock)
    }
  }

  /**
   * Reads one element of skuList; each of its three fields is optional.
   */
  public object SkuList : Adapter<Android_getBackInStockQuery.SkuList> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "propertyName", "isSoldOut")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getBackInStockQuery.SkuList {
      var id: String? = null
      var propertyName: String? = null
      var isSoldOut: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each key fills its own field in whatever order the keys arrive. A missing key leaves
          // its field null, so {"id":"a1"} gives null propertyName and isSoldOut.
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> propertyName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // NullableBooleanAdapter accepts JSON null here, unlike the BooleanAdapter that
          // OnAndroidAppInfo uses for its required isNonGooglePlay.
          2 -> isSoldOut = NullableBooleanAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return Android_getBackInStockQuery.SkuList(
        id = id,
        propertyName = propertyName,
        isSoldOut = isSoldOut
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_getBackInStockQuery.SkuList,
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("propertyName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.propertyName)
      writer.name("isSoldOut")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSoldOut)
    }
  }

  public object SubscribedSku : Adapter<Android_getBackInStockQuery.SubscribedSku> {
    public val RESPONSE_NAMES: List<String> = listOf("skuList")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getBackInStockQuery.SubscribedSku {
      // The outer question mark is for the list and the inner one is for each element.
      var skuList: List<Android_getBackInStockQuery.SkuList?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Read the chain from the right: the last nullable() lets skuList itself be null, list()
          // reads a JSON array, and the inner nullable() lets each element be null. For example,
          // [null, {"id":"a1"}] gives a two-element list whose first entry is null.
          0 -> skuList = SkuList.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return Android_getBackInStockQuery.SubscribedSku(
        skuList = skuList
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_getBackInStockQuery.SubscribedSku,
    ) {
      writer.name("skuList")
      // The mirrored chain writes null elements as JSON nulls in their positions within the array.
      SkuList.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.skuList)
    }
  }
}
