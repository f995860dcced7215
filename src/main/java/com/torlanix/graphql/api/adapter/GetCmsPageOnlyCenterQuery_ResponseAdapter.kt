/*
 * Converts the JSON response of GetCmsPageOnlyCenterQuery into nested model objects and back, with
 * one Adapter object per level of the selection. Parsing goes down from Data to CmsTheme, which
 * branches into Center (a list of Data1 items plus Paging) and PageMetaData (which holds
 * PageContent). Each fromJson sets fields in local variables that start as null while selectName
 * matches keys against that adapter's RESPONSE_NAMES, then builds the model. Data1 and Paging read
 * only __typename themselves, rewind, and pass the whole object to shared fragment adapters, which
 * is why Center wraps them with obj(true). Each toJson writes the same keys in RESPONSE_NAMES
 * order.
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
import com.torlanix.graphql.api.GetCmsPageOnlyCenterQuery
import com.torlanix.graphql.api.fragment.CmsModuleImpl_ResponseAdapter
import com.torlanix.graphql.api.fragment.PagingImpl_ResponseAdapter

object GetCmsPageOnlyCenterQuery_ResponseAdapter {
    object Data : Adapter<GetCmsPageOnlyCenterQuery.Data> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): GetCmsPageOnlyCenterQuery.Data {
            // Starts as null, so a response without cmsTheme yields Data(null) instead of failing.
            var _cmsTheme: GetCmsPageOnlyCenterQuery.CmsTheme? = null

            while (true) {
                // selectName returns the position of the matched key within RESPONSE_NAMES, so the
                // branch numbers must follow that list; any other result ends the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() reads a nested JSON object through the CmsTheme adapter, and
                    // nullable() lets a JSON null become a null field.
                    0 -> _cmsTheme = CmsTheme.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return GetCmsPageOnlyCenterQuery.Data(
                _cmsTheme
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetCmsPageOnlyCenterQuery.Data
        ) {
            writer.name("cmsTheme")
            CmsTheme.obj().nullable().toJson(writer, customScalarAdapters, value.cmsTheme)
        }

        /**
         * The list order sets the indices matched in fromJson, so inserting a name here shifts
         * every later branch.
         */
        val RESPONSE_NAMES = listOf("cmsTheme")
    }

    object CmsTheme : Adapter<GetCmsPageOnlyCenterQuery.CmsTheme> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): GetCmsPageOnlyCenterQuery.CmsTheme {
            // Each field stays null when its key is missing from the JSON or holds null.
            var _center: GetCmsPageOnlyCenterQuery.Center? = null
            var _imageRoutePath: String? = null
            var _pageMetaData: GetCmsPageOnlyCenterQuery.PageMetaData? = null

            while (true) {
                // For example, the key imageRoutePath is at index 1 of RESPONSE_NAMES, so it goes
                // to branch 1.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _center =
                        Center.obj().nullable().fromJson(reader, customScalarAdapters)
                    1 -> _imageRoutePath = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _pageMetaData =
                        PageMetaData.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return GetCmsPageOnlyCenterQuery.CmsTheme(
                _center,
                _imageRoutePath,
                _pageMetaData
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetCmsPageOnlyCenterQuery.CmsTheme
        ) {
            // Keys are written in RESPONSE_NAMES order, and null values are written as explicit
            // nulls rather than skipped.
            writer.name("center")
            Center.obj().nullable().toJson(writer, customScalarAdapters, value.center)
            writer.name("imageRoutePath")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageRoutePath)
            writer.name("pageMetaData")
            PageMetaData.obj().nullable().toJson(writer, customScalarAdapters, value.pageMetaData)
        }

        val RESPONSE_NAMES = listOf("center", "imageRoutePath", "pageMetaData")
    }

    object Center : Adapter<GetCmsPageOnlyCenterQuery.Center> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): GetCmsPageOnlyCenterQuery.Center {
            // A nullable list whose elements may also be null, matching the adapter chain used
            // below.
            var _data: List<GetCmsPageOnlyCenterQuery.Data1?>? = null
            var _paging: GetCmsPageOnlyCenterQuery.Paging? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The chain works from the inside out: each item through buffered Data1, a
                    // null item allowed, the items as a list, and the whole list allowed to be
                    // null. Buffering with obj(true) is what lets Data1.fromJson rewind.
                    0 -> _data =
                        Data1.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    // Buffered for the same reason: Paging.fromJson rewinds so that the fragment
                    // adapter can read the object again.
                    1 -> _paging =
                        Paging.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return GetCmsPageOnlyCenterQuery.Center(
                _data,
                _paging
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetCmsPageOnlyCenterQuery.Center
        ) {
            writer.name("data")
            Data1.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.data)
            writer.name("paging")
            Paging.obj(true).nullable().toJson(writer, customScalarAdapters, value.paging)
        }

        val RESPONSE_NAMES = listOf("data", "paging")
    }

    /**
     * Pairs each list item's __typename with a CmsModule fragment parsed from the same JSON
     * object.
     */
    object Data1 : Adapter<GetCmsPageOnlyCenterQuery.Data1> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): GetCmsPageOnlyCenterQuery.Data1 {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // No other key is read here; the fragment adapter reads them after the rewind.
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // the fragment adapter reads the same object again from its start
            reader.rewind()
            val cmsModule = CmsModuleImpl_ResponseAdapter.CmsModule.fromJson(reader, customScalarAdapters)
            // missingField never returns normally, so an item without __typename makes the whole
            // parse fail.
            return GetCmsPageOnlyCenterQuery.Data1(__typename ?: missingField(reader, "__typename"), cmsModule)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetCmsPageOnlyCenterQuery.Data1
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // No key is written before this call, so the fragment's output follows __typename
            // inside the current object.
            CmsModuleImpl_ResponseAdapter.CmsModule.toJson(writer, customScalarAdapters, value.cmsModule)
        }

        val RESPONSE_NAMES = listOf("__typename")
    }

    /**
     * Follows the same pattern as Data1, pairing __typename with the shared Paging fragment.
     */
    object Paging : Adapter<GetCmsPageOnlyCenterQuery.Paging> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): GetCmsPageOnlyCenterQuery.Paging {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // the fragment adapter reads the same object again from its start
            reader.rewind()
            val paging = PagingImpl_ResponseAdapter.Paging.fromJson(reader, customScalarAdapters)
            // As with Data1, a missing __typename fails the parse through missingField.
            return GetCmsPageOnlyCenterQuery.Paging(__typename ?: missingField(reader, "__typename"), paging)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetCmsPageOnlyCenterQuery.Paging
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            PagingImpl_ResponseAdapter.Paging.toJson(writer, customScalarAdapters, value.paging)
        }

        val RESPONSE_NAMES = listOf("__typename")
    }

    object PageMetaData : Adapter<GetCmsPageOnlyCenterQuery.PageMetaData> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): GetCmsPageOnlyCenterQuery.PageMetaData {
            // Stays null when pageContent is absent, so PageMetaData can exist without any
            // content.
            var _pageContent: GetCmsPageOnlyCenterQuery.PageContent? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _pageContent =
                        PageContent.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return GetCmsPageOnlyCenterQuery.PageMetaData(
                _pageContent
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetCmsPageOnlyCenterQuery.PageMetaData
        ) {
            writer.name("pageContent")
            PageContent.obj().nullable().toJson(writer, customScalarAdapters, value.pageContent)
        }

        val RESPONSE_NAMES = listOf("pageContent")
    }

    object PageContent : Adapter<GetCmsPageOnlyCenterQuery.PageContent> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): GetCmsPageOnlyCenterQuery.PageContent {
            // The title and description are both optional and stay null when their keys are
            // absent.
            var _pageTitle: String? = null
            var _pageDesc: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _pageTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _pageDesc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return GetCmsPageOnlyCenterQuery.PageContent(
                _pageTitle,
                _pageDesc
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetCmsPageOnlyCenterQuery.PageContent
        ) {
            // Both keys are written even when null, so the output keeps the same shape as the
            // response.
            writer.name("pageTitle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.pageTitle)
            writer.name("pageDesc")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.pageDesc)
        }

        val RESPONSE_NAMES = listOf("pageTitle", "pageDesc")
    }
}
