/*
 * Converts the JSON response of Android_getSalePageCategoryListQuery to and from its typed model,
 * with one adapter object per nesting level. Data hands the "shopCategoryList" value to
 * ShopCategoryList, which reads count and a list of CategoryList entries, each of which reads its
 * childList through ChildList. CategoryList and ChildList read their own keys, rewind the reader
 * and let SalePageCategoryListImpl_ResponseAdapter read the same object for the fragment fields,
 * so their element adapters are built with obj(true). Each toJson writes the names in the same
 * order that fromJson expects, and puts fragment fields into the same JSON object.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.Android_getSalePageCategoryListQuery
import com.torlanix.graphql.api.fragment.SalePageCategoryListImpl_ResponseAdapter

object Android_getSalePageCategoryListQuery_ResponseAdapter {

    object Data : Adapter<Android_getSalePageCategoryListQuery.Data> {

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                Android_getSalePageCategoryListQuery.Data {
            // Stays null if the key never comes up, so a response without shopCategoryList still
            // yields a Data whose field is null.
            var _shopCategoryList: Android_getSalePageCategoryListQuery.ShopCategoryList? = null
            while (true) {
                // The result is the position of the key in RESPONSE_NAMES, and any value without a
                // branch ends the loop so the object is built from what was read.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() reads the value as a nested JSON object, and nullable() turns a JSON
                    // null into a Kotlin null.
                    0 -> _shopCategoryList =
                        ShopCategoryList.obj().nullable().fromJson(reader,
                                customScalarAdapters)
                    else -> break
                }
            }
            return Android_getSalePageCategoryListQuery.Data(
                shopCategoryList = _shopCategoryList
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Android_getSalePageCategoryListQuery.Data,
        ) {
            writer.name("shopCategoryList")
            ShopCategoryList.obj().nullable().toJson(writer,
                    customScalarAdapters,
                    value.shopCategoryList)
        }

        /**
         * The order must match the when branches, where index 0 is shopCategoryList.
         */
        val RESPONSE_NAMES: List<String> = listOf("shopCategoryList")
    }

    object ShopCategoryList : Adapter<Android_getSalePageCategoryListQuery.ShopCategoryList> {

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                Android_getSalePageCategoryListQuery.ShopCategoryList {
            // Both fields are nullable in the model, so neither is checked for absence after the
            // loop.
            var _count: Int? = null
            var _categoryList: List<Android_getSalePageCategoryListQuery.CategoryList?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // The wrapping order gives a nullable list of nullable entries, so null stays
                    // null and [{...}, null] becomes a two-entry list whose second entry is null.
                    // obj(true) makes each entry's reader rewindable, which CategoryList.fromJson
                    // relies on.
                    1 -> _categoryList = CategoryList.obj(true).nullable().list().nullable()
                        .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Android_getSalePageCategoryListQuery.ShopCategoryList(
                count = _count,
                categoryList = _categoryList
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Android_getSalePageCategoryListQuery.ShopCategoryList,
        ) {
            writer.name("count")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
            writer.name("categoryList")
            CategoryList.obj(true).nullable().list().nullable()
                    .toJson(writer, customScalarAdapters, value.categoryList)
        }

        /**
         * Index 0 is count and index 1 is categoryList, matching the when branches above.
         */
        val RESPONSE_NAMES: List<String> = listOf("count", "categoryList")
    }

    object CategoryList : Adapter<Android_getSalePageCategoryListQuery.CategoryList> {

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                Android_getSalePageCategoryListQuery.CategoryList {
            // Only __typename is required when the entry is built; childList may stay null.
            var __typename: String? = null
            var _childList: List<Android_getSalePageCategoryListQuery.ChildList?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _childList = ChildList.obj(true).nullable().list().nullable()
                        .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The fragment reads the same object again from the start
            reader.rewind()
            // This read works only because the reader can be rewound, which the obj(true) wrapper
            // in ShopCategoryList provides for these entries.
            val _salePageCategoryList =
                SalePageCategoryListImpl_ResponseAdapter.SalePageCategoryList.fromJson(reader, customScalarAdapters)
            // If "__typename" never appeared, missingField raises an error instead of building the
            // entry, so a missing type name fails the whole response.
            return Android_getSalePageCategoryListQuery.CategoryList(
                __typename = __typename ?: missingField(reader, "__typename"),
                childList = _childList,
                salePageCategoryList = _salePageCategoryList
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Android_getSalePageCategoryListQuery.CategoryList,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("childList")
            ChildList.obj(true).nullable().list().nullable()
                    .toJson(writer, customScalarAdapters, value.childList)
            // The fragment's fields are written right after childList without opening a new
            // object, so they land beside __typename, and the enclosing obj() wrapper opens and
            // closes that object.
            SalePageCategoryListImpl_ResponseAdapter.SalePageCategoryList.toJson(writer,
                    customScalarAdapters, value.salePageCategoryList)
        }

        /**
         * The loop reads only these two keys, and fragment fields are left to the rewound read.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "childList")
    }

    /**
     * Works like CategoryList without a child list of its own: it reads __typename, rewinds and
     * lets the fragment adapter read the same object.
     */
    object ChildList : Adapter<Android_getSalePageCategoryListQuery.ChildList> {

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                Android_getSalePageCategoryListQuery.ChildList {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The fragment reads the same object again from the start
            reader.rewind()
            // This also needs a rewindable reader, which the obj(true) wrapper around ChildList in
            // CategoryList supplies.
            val _salePageCategoryList =
                SalePageCategoryListImpl_ResponseAdapter.SalePageCategoryList.fromJson(reader, customScalarAdapters)
            // A missing __typename raises an error through missingField rather than yielding an
            // entry.
            return Android_getSalePageCategoryListQuery.ChildList(
                __typename = __typename ?: missingField(reader, "__typename"),
                salePageCategoryList = _salePageCategoryList
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Android_getSalePageCategoryListQuery.ChildList,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment fields follow __typename inside the same JSON object.
            SalePageCategoryListImpl_ResponseAdapter.SalePageCategoryList.toJson(writer,
                    customScalarAdapters, value.salePageCategoryList)
        }

        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }
}
