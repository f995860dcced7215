/*
 * Converts the JSON of an Android_getProductBrandSettingQuery response into its Data,
 * ProductBrandPage and AdList objects, and writes those objects back out as JSON. Parsing starts
 * at Data.fromJson, which hands the nested object to ProductBrandPage, which passes each element
 * of the adList array to AdList, so the three adapters follow the nesting of the response. Each
 * fromJson collects fields into local variables in whatever order the keys arrive and builds its
 * object only after the loop ends. Each toJson writes every field in the fixed order of its
 * RESPONSE_NAMES.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.Android_getProductBrandSettingQuery

/**
 * Its nested adapters hold no mutable state, only a read-only name list, so each singleton can be
 * reused across parses.
 */
object Android_getProductBrandSettingQuery_ResponseAdapter {
    object Data: Adapter<Android_getProductBrandSettingQuery.Data> {
        /**
         * selectName returns a key's position in this list, and the when branches in fromJson are
         * numbered to match, so any insertion or reordering here must be mirrored there.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "productBrandPage",
        )

        /**
         * If the productBrandPage key is absent, the value stays null and no error is raised,
         * which gives the same result as an explicit JSON null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getProductBrandSettingQuery.Data {
            var productBrandPage: Android_getProductBrandSettingQuery.ProductBrandPage? = null
            while (true) {
                // Each pass handles one key, and any result other than 0 ends the loop, so the
                // object is built from whatever was read up to that point.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() consumes the braces around ProductBrandPage.fromJson, and nullable()
                    // turns a JSON null into a Kotlin null without calling that adapter.
                    0 -> productBrandPage = ProductBrandPage.obj().nullable().fromJson(reader,
                            customScalarAdapters)
                    else -> break
                }
            }
            return Android_getProductBrandSettingQuery.Data(
                productBrandPage = productBrandPage
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Android_getProductBrandSettingQuery.Data,
        ) {
            // The key is written even when productBrandPage is null, so the output always carries
            // it, as an explicit null if need be.
            writer.name("productBrandPage")
            ProductBrandPage.obj().nullable().toJson(writer,
                    customScalarAdapters, value.productBrandPage)
        }
    }

    object ProductBrandPage: Adapter<Android_getProductBrandSettingQuery.ProductBrandPage> {
        /**
         * These positions are the when indexes in fromJson: 0 is isValid, 4 is adList and 9 is
         * isFavoriteVisible, so edits must keep the two aligned.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "isValid",
            "name",
            "logoImageUrl",
            "bannerImageUrl",
            "adList",
            "cardEdgeScale",
            "defaultSortMode",
            "isAddToCartVisible",
            "isEnableShopAttribute",
            "isFavoriteVisible",
        )

        /**
         * Fills ten nullable locals from the keys present, then insists only on isValid; every
         * other field may be absent or null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getProductBrandSettingQuery.ProductBrandPage {
            var isValid: Boolean? = null
            var name: String? = null
            var logoImageUrl: String? = null
            var bannerImageUrl: String? = null
            var adList: List<Android_getProductBrandSettingQuery.AdList?>? = null
            var cardEdgeScale: String? = null
            var defaultSortMode: String? = null
            var isAddToCartVisible: Boolean? = null
            var isEnableShopAttribute: Boolean? = null
            var isFavoriteVisible: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // BooleanAdapter expects a real true or false, unlike the nullable adapters
                    // used for every other field, making isValid the one required value of this
                    // object.
                    0 -> isValid = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> logoImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> bannerImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // The outer nullable turns a JSON null for the whole list into null; otherwise
                    // list() reads the array and each element passes through nullable() and obj()
                    // into AdList.fromJson. For example, [{...}, null] yields a two-item list
                    // whose second item is null.
                    4 -> adList = AdList.obj().nullable().list().nullable().fromJson(reader,
                            customScalarAdapters)
                    // cardEdgeScale is read as a string and stored unparsed, even if it holds a
                    // number.
                    5 -> cardEdgeScale = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> defaultSortMode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> isAddToCartVisible = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    8 -> isEnableShopAttribute = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    9 -> isFavoriteVisible = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If the isValid key never appeared, the local is still null here and missingField
            // stops the parse with an error naming the field, so no ProductBrandPage is built
            // without it.
            return Android_getProductBrandSettingQuery.ProductBrandPage(
                isValid = isValid ?: missingField(reader, "isValid"),
                name = name,
                logoImageUrl = logoImageUrl,
                bannerImageUrl = bannerImageUrl,
                adList = adList,
                cardEdgeScale = cardEdgeScale,
                defaultSortMode = defaultSortMode,
                isAddToCartVisible = isAddToCartVisible,
                isEnableShopAttribute = isEnableShopAttribute,
                isFavoriteVisible = isFavoriteVisible
            )
        }

        /**
         * Null fields are written as explicit nulls rather than left out, so reading this output
         * back through fromJson restores the same field values.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Android_getProductBrandSettingQuery.ProductBrandPage,
        ) {
            writer.name("isValid")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isValid)

            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

            writer.name("logoImageUrl")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.logoImageUrl)

            writer.name("bannerImageUrl")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.bannerImageUrl)

            writer.name("adList")
            // Uses the same adapter chain as fromJson, so a null list, a null element and a filled
            // element are each written back as they were read.
            AdList.obj().nullable().list().nullable().toJson(writer,
                    customScalarAdapters, value.adList)

            writer.name("cardEdgeScale")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardEdgeScale)

            writer.name("defaultSortMode")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.defaultSortMode)

            writer.name("isAddToCartVisible")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isAddToCartVisible)

            writer.name("isEnableShopAttribute")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEnableShopAttribute)

            writer.name("isFavoriteVisible")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isFavoriteVisible)
        }
    }

    /**
     * Maps one entry of the adList array. All three fields are optional, so an empty object {}
     * gives an AdList with every field null.
     */
    object AdList: Adapter<Android_getProductBrandSettingQuery.AdList> {
        val RESPONSE_NAMES: List<String> = listOf(
            "imageUrl",
            "targetUrl",
            "imageAlt",
        )

        /**
         * A repeated key overwrites the earlier value, because each branch assigns its local
         * again.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getProductBrandSettingQuery.AdList {
            var imageUrl: String? = null
            var targetUrl: String? = null
            var imageAlt: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> targetUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> imageAlt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Android_getProductBrandSettingQuery.AdList(
                imageUrl = imageUrl,
                targetUrl = targetUrl,
                imageAlt = imageAlt
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Android_getProductBrandSettingQuery.AdList,
        ) {
            // Every key is written even when its value is null, in the same order as
            // RESPONSE_NAMES.
            writer.name("imageUrl")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)

            writer.name("targetUrl")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.targetUrl)

            writer.name("imageAlt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageAlt)
        }
    }
}
