/*
 * Converts the JSON response of Android_getSalePageListByIdQuery to and from its Kotlin data
 * classes. Data reads the top-level salePageList array and passes each element to SalePageList.
 * SalePageList reads __typename, then rewinds so the SalePage fragment adapter can parse the same
 * object into a nested salePage value. Writing runs the other way: each element's fragment fields
 * are merged into its object after __typename.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.fragment.SalePageImpl_ResponseAdapter

object Android_getSalePageListByIdQuery_ResponseAdapter {

    object Data : Adapter<com.torlanix.graphql.api.Android_getSalePageListByIdQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf<String>(
        	"salePageList"
        )

    	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.torlanix.graphql.api.Android_getSalePageListByIdQuery.Data {
        var _salePageList: List<com.torlanix.graphql.api.Android_getSalePageListByIdQuery.SalePageList?>? = null

        while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                // The chain reads from the inside out: each element is a buffered object that may
                // be null, the elements form a list, and the list itself may be null. Buffering
                // with obj(true) is needed because SalePageList.fromJson rewinds the reader.
                0 -> _salePageList = SalePageList.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // If the response has no salePageList key, the loop ends without a match and Data is
            // built with salePageList = null, since no missingField check applies at this level.
            return com.torlanix.graphql.api.Android_getSalePageListByIdQuery.Data(
              salePageList = _salePageList
            )
          }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.torlanix.graphql.api.Android_getSalePageListByIdQuery.Data) {
            writer.name("salePageList")
                    SalePageList.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.salePageList)
        }
    }

    object SalePageList : Adapter<com.torlanix.graphql.api.Android_getSalePageListByIdQuery.SalePageList> {
        val RESPONSE_NAMES: List<String> = listOf<String>(
        	"__typename"
        )

    	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.torlanix.graphql.api.Android_getSalePageListByIdQuery.SalePageList {
        var __typename: String? = null

        while(true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // The fragment reads the same object again from its start
            reader.rewind()
            val salePage = SalePageImpl_ResponseAdapter.SalePage.fromJson(reader, customScalarAdapters)
            // This check runs only after the fragment has parsed, so an element without __typename
            // still goes through the fragment adapter before missingField throws.
            if (__typename == null) {
              missingField(reader, "__typename")
            }
            return com.torlanix.graphql.api.Android_getSalePageListByIdQuery.SalePageList(
              __typename = __typename,
              salePage = salePage
            )
          }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.torlanix.graphql.api.Android_getSalePageListByIdQuery.SalePageList) {
            writer.name("__typename")
                    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
             // No name is written before this call, so the fragment adapter writes its fields into
             // the same open object beside __typename rather than under a salePage key.
             SalePageImpl_ResponseAdapter.SalePage.toJson(writer, customScalarAdapters, value.salePage)
        }
    }
}
