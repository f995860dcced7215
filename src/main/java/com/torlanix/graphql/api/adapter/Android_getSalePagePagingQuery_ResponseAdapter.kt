/*
 * Converts the JSON response of Android_getSalePagePagingQuery to and from Kotlin data classes
 * along the path Data, then shopCategory, then salePageList. Data and ShopCategory each read a
 * single nullable object field. SalePageList reads __typename, rewinds, and lets the
 * SalePageListResponse fragment adapter parse the same object into salePageListResponse. toJson
 * walks the same path, writing each name before handing off to the nested adapter, and the
 * fragment's fields end up in the salePageList object itself.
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
import com.torlanix.graphql.api.fragment.SalePageListResponseImpl_ResponseAdapter

object Android_getSalePagePagingQuery_ResponseAdapter {

    object Data : Adapter<com.torlanix.graphql.api.Android_getSalePagePagingQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf<String>(
        	"shopCategory"
        )

    	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.torlanix.graphql.api.Android_getSalePagePagingQuery.Data {
        var _shopCategory: com.torlanix.graphql.api.Android_getSalePagePagingQuery.ShopCategory? = null

        while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                // ShopCategory is read unbuffered through obj() because its own fromJson never
                // rewinds, and a null or absent shopCategory leaves Data.shopCategory null.
                0 -> _shopCategory = ShopCategory.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            return com.torlanix.graphql.api.Android_getSalePagePagingQuery.Data(
              shopCategory = _shopCategory
            )
          }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.torlanix.graphql.api.Android_getSalePagePagingQuery.Data) {
            writer.name("shopCategory")
                    ShopCategory.obj().nullable().toJson(writer, customScalarAdapters, value.shopCategory)
        }
    }

    object ShopCategory : Adapter<com.torlanix.graphql.api.Android_getSalePagePagingQuery.ShopCategory> {
        val RESPONSE_NAMES: List<String> = listOf<String>(
        	"salePageList"
        )

    	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.torlanix.graphql.api.Android_getSalePagePagingQuery.ShopCategory {
        var _salePageList: com.torlanix.graphql.api.Android_getSalePagePagingQuery.SalePageList? = null

        while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the whole salePageList object in memory, which the
                // reader.rewind() inside SalePageList.fromJson needs for the fragment's second
                // pass over the same fields.
                0 -> _salePageList = SalePageList.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // An absent salePageList key yields a ShopCategory whose salePageList is null, with no
            // missingField check at this level.
            return com.torlanix.graphql.api.Android_getSalePagePagingQuery.ShopCategory(
              salePageList = _salePageList
            )
          }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.torlanix.graphql.api.Android_getSalePagePagingQuery.ShopCategory) {
            writer.name("salePageList")
                    SalePageList.obj(true).nullable().toJson(writer, customScalarAdapters, value.salePageList)
        }
    }

    object SalePageList : Adapter<com.torlanix.graphql.api.Android_getSalePagePagingQuery.SalePageList> {
        val RESPONSE_NAMES: List<String> = listOf<String>(
        	"__typename"
        )

    	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.torlanix.graphql.api.Android_getSalePagePagingQuery.SalePageList {
        var __typename: String? = null

        while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // The fragment reads the same object again from its start
            reader.rewind()
            val salePageListResponse = SalePageListResponseImpl_ResponseAdapter.SalePageListResponse.fromJson(reader, customScalarAdapters)
            // Checked only after the fragment adapter has consumed the object, so a missing
            // __typename makes missingField throw once that adapter has already run.
            if (__typename == null) {
              missingField(reader, "__typename")
            }
            return com.torlanix.graphql.api.Android_getSalePagePagingQuery.SalePageList(
              __typename = __typename,
              salePageListResponse = salePageListResponse
            )
          }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.torlanix.graphql.api.Android_getSalePagePagingQuery.SalePageList) {
            writer.name("__typename")
                    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
             // The fragment adapter writes its fields straight into the object opened by the obj
             // wrapper, next to __typename, with no salePageListResponse key of its own.
             SalePageListResponseImpl_ResponseAdapter.SalePageListResponse.toJson(writer, customScalarAdapters, value.salePageListResponse)
        }
    }
}
