/*
 * Converts the SalePage GraphQL fragment between JSON and Kotlin model objects through Apollo's
 * Adapter interface. The top-level SalePage adapter reads each field into a local nullable
 * variable, picking it by its index in RESPONSE_NAMES. Nested objects go to the GroupItem and
 * SalePageGroup adapters. DisplayTag and PromotionPrice read __typename, rewind, and hand the same
 * JSON object to fragment adapters defined elsewhere. Every adapter is a stateless singleton: all
 * parse state lives in locals of one call, and the obj() wrappers open and close each JSON object
 * around these field-level readers and writers.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.graphql.api.type.Metafields
import com.torlanix.graphql.api.type.PriceDisplayType
import com.torlanix.graphql.api.type.SalePageGroupIconStyle
import com.torlanix.graphql.api.type.TimeStamp
import com.torlanix.graphql.api.type.adapter.PriceDisplayType_ResponseAdapter
import com.torlanix.graphql.api.type.adapter.SalePageGroupIconStyle_ResponseAdapter

/**
 * Groups one adapter per nested selection of the fragment, so each nested model type has its own
 * reader and writer that the SalePage adapter composes with list(), nullable() and obj().
 */
object SalePageImpl_ResponseAdapter {
    /**
     * Handles one entry of a sale page group's item list; obj() in SalePageGroup supplies the
     * surrounding object braces, so these methods only see the fields.
     */
    object GroupItem : Adapter<com.torlanix.graphql.api.fragment.SalePage.GroupItem> {
        /**
         * Expects the reader to be positioned inside the object already. A key that never appears
         * leaves its variable null, and a repeated key keeps its last value.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.torlanix.graphql.api.fragment.SalePage.GroupItem {
            var _salePageId: Int? = null
            var _itemTitle: String? = null
            var _itemUrl: String? = null
            // Loops until selectName returns an index outside 0..2. For example, the key
            // "itemTitle" yields 1 and fills _itemTitle. Apollo's reader skips names not in the
            // list and returns -1 once the object has no more entries, which ends the loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _salePageId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _itemTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _itemUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Every property is nullable, so a GroupItem is built even from an empty object.
            return com.torlanix.graphql.api.fragment.SalePage.GroupItem(
                    salePageId = _salePageId,
                    itemTitle = _itemTitle,
                    itemUrl = _itemUrl
            )
        }

        /**
         * Writes the fields in the same order as RESPONSE_NAMES, and writes null values explicitly
         * rather than omitting the key.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.torlanix.graphql.api.fragment.SalePage.GroupItem) {
            writer.name("salePageId")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.salePageId)
            writer.name("itemTitle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.itemTitle)
            writer.name("itemUrl")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.itemUrl)
        }

        /**
         * The position of each name is the index matched by the when branches in fromJson, so
         * reordering this list without renumbering the branches would store values in the wrong
         * fields.
         */
        val RESPONSE_NAMES: List<String> = listOf("salePageId", "itemTitle", "itemUrl")
    }

    /**
     * Wraps a polymorphic element whose content comes from the PromotionPrice fragment adapter,
     * adding only the __typename read here.
     */
    object PromotionPrice : Adapter<com.torlanix.graphql.api.fragment.SalePage.PromotionPrice> {
        /**
         * Reads the same object twice: first to find __typename, then again for the fragment
         * fields. This works only because SalePage wraps this adapter with obj(true), which
         * buffers the object so that rewind is possible.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.torlanix.graphql.api.fragment.SalePage.PromotionPrice {
            var __typename: String? = null
            // With a one-name list, selectName returns 0 only for "__typename" and skips every
            // other key, so this loop scans the whole object and stops at its end.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // Moves the reader back to the start of the buffered object so the fragment adapter
            // sees every field, including ones the loop above skipped.
            reader.rewind()
            val promotionPrice = PromotionPriceImpl_ResponseAdapter.PromotionPrice.fromJson(reader, customScalarAdapters)
            // If the object had no __typename, missingField fails the parse instead of building a
            // model with a null type name.
            return com.torlanix.graphql.api.fragment.SalePage.PromotionPrice(
                    __typename = __typename ?: missingField(reader, "__typename"),
                    promotionPrice = promotionPrice
            )
        }

        /**
         * Writes __typename and then lets the fragment adapter write its own fields into the same
         * JSON object, so the fragment's fields sit beside __typename without a nested object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.torlanix.graphql.api.fragment.SalePage.PromotionPrice) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            PromotionPriceImpl_ResponseAdapter.PromotionPrice.toJson(writer, customScalarAdapters, value.promotionPrice)
        }

        /**
         * A single entry, so index 0 is the only match the loop in fromJson accepts.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Reads a non-polymorphic group object. SalePage wraps it with plain obj(), so unlike
     * PromotionPrice it is streamed without buffering or rewinding.
     */
    object SalePageGroup : Adapter<com.torlanix.graphql.api.fragment.SalePage.SalePageGroup> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.torlanix.graphql.api.fragment.SalePage.SalePageGroup {
            var _groupTitle: String? = null
            var _groupIconStyle: SalePageGroupIconStyle? = null
            // The element type is nullable, so a JSON array may contain null entries between group
            // items.
            var _groupItems: List<com.torlanix.graphql.api.fragment.SalePage.GroupItem?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _groupTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() lets a JSON null become a null icon style instead of passing null
                    // to the enum adapter.
                    1 -> _groupIconStyle = SalePageGroupIconStyle_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    // The chain is read from the inside out: each element is an object or null,
                    // and the whole array may be null. For example, [null, {"itemTitle":"A"}]
                    // gives a two-element list whose first entry is null, while a JSON null gives
                    // null for the whole list.
                    2 -> _groupItems = GroupItem.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.torlanix.graphql.api.fragment.SalePage.SalePageGroup(
                    groupTitle = _groupTitle,
                    groupIconStyle = _groupIconStyle,
                    groupItems = _groupItems
            )
        }

        /**
         * Uses the same adapter chains as fromJson, so writing a value and reading it back gives
         * back the same nesting and null placement.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.torlanix.graphql.api.fragment.SalePage.SalePageGroup) {
            writer.name("groupTitle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.groupTitle)
            writer.name("groupIconStyle")
            SalePageGroupIconStyle_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.groupIconStyle)
            writer.name("groupItems")
            // When groupItems is null, the outer nullable() writes a JSON null instead of an empty
            // array.
            GroupItem.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.groupItems)
        }

        /**
         * Order must match the indices 0, 1 and 2 in fromJson.
         */
        val RESPONSE_NAMES: List<String> = listOf("groupTitle", "groupIconStyle", "groupItems")
    }

    /**
     * Follows the same read-__typename-then-rewind pattern as PromotionPrice, delegating the tag's
     * fields to the DisplayTag fragment adapter.
     */
    object DisplayTag : Adapter<com.torlanix.graphql.api.fragment.SalePage.DisplayTag> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.torlanix.graphql.api.fragment.SalePage.DisplayTag {
            var __typename: String? = null
            // Scans the whole buffered object for __typename, because selectName skips every other
            // key.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            reader.rewind()
            // Parsing starts again from the first key after the rewind, so the fragment adapter
            // reads fields the loop above already passed over.
            val displayTag = DisplayTagImpl_ResponseAdapter.DisplayTag.fromJson(reader, customScalarAdapters)
            return com.torlanix.graphql.api.fragment.SalePage.DisplayTag(
                    __typename = __typename ?: missingField(reader, "__typename"),
                    displayTag = displayTag
            )
        }

        /**
         * Writes __typename first and then the fragment's fields in the same object, mirroring the
         * two-pass read.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.torlanix.graphql.api.fragment.SalePage.DisplayTag) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            DisplayTagImpl_ResponseAdapter.DisplayTag.toJson(writer, customScalarAdapters, value.displayTag)
        }

        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Reads and writes the fragment's root object. It composes every nested adapter above, as well
     * as the enum and custom-scalar adapters that the other fields need.
     */
    object SalePage : Adapter<com.torlanix.graphql.api.fragment.SalePage> {
        /**
         * All 24 fields are optional in the model. Any field absent from the JSON stays null, and
         * the model is still built.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.torlanix.graphql.api.fragment.SalePage {
            var _salePageId: Int? = null
            var _title: String? = null
            var _price: Double? = null
            var _isDynamicPic: Boolean? = null
            var _dynamicPicUrl: String? = null
            var _picList: List<String?>? = null
            var _picUrl: String? = null
            var _suggestPrice: Double? = null
            var _sellingStartDateTime: NyTimestamp? = null
            var _isSoldOut: Boolean? = null
            var _isComingSoon: Boolean? = null
            var _soldOutActionType: String? = null
            var _sellingQty: Int? = null
            var _priceDisplayType: PriceDisplayType? = null
            var _pairsPrice: Double? = null
            var _pairsPoints: Int? = null
            var _displayTags: List<com.torlanix.graphql.api.fragment.SalePage.DisplayTag?>? = null
            var _salePageGroup: com.torlanix.graphql.api.fragment.SalePage.SalePageGroup? = null
            var _promotionPrices: List<com.torlanix.graphql.api.fragment.SalePage.PromotionPrice?>? = null
            var _isRestricted: Boolean? = null
            var _listingStartDateTime: NyTimestamp? = null
            var _isShowSellingStartDateTime: Boolean? = null
            var _enableIsComingSoon: Boolean? = null
            var _metafields: MetaFieldModel? = null
            // Loops until selectName yields no index in 0..23. Each branch number equals the
            // field's position in RESPONSE_NAMES, so "price" at position 2 fills _price.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        _salePageId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    }
                    1 -> {
                        _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    }
                    2 -> {
                        _price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    }
                    3 -> {
                        _isDynamicPic = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    }
                    4 -> {
                        _dynamicPicUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    }
                    5 -> {
                        // Accepts a null array or an array that contains null URLs; the elements
                        // are plain strings with no object wrapper.
                        _picList = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    }
                    6 -> {
                        _picUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    }
                    7 -> {
                        _suggestPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    }
                    8 -> {
                        // Looks up the adapter that the client registered for the TimeStamp
                        // scalar, so parsing depends on that registration producing NyTimestamp
                        // values; nullable() passes a JSON null through without calling it.
                        _sellingStartDateTime = customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader, customScalarAdapters)
                    }
                    9 -> {
                        _isSoldOut = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    }
                    10 -> {
                        _isComingSoon = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    }
                    11 -> {
                        _soldOutActionType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    }
                    12 -> {
                        _sellingQty = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    }
                    13 -> {
                        // A JSON null gives a null display type; any other value is passed to the
                        // generated enum adapter.
                        _priceDisplayType = PriceDisplayType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    }
                    14 -> {
                        _pairsPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    }
                    15 -> {
                        _pairsPoints = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    }
                    16 -> {
                        // obj(true) buffers each tag object so that DisplayTag.fromJson can rewind
                        // after finding __typename; both the array and its elements may be null.
                        _displayTags = DisplayTag.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    }
                    17 -> {
                        // Plain obj() streams the group, since SalePageGroup reads its fields in a
                        // single pass.
                        _salePageGroup = SalePageGroup.obj().nullable().fromJson(reader, customScalarAdapters)
                    }
                    18 -> {
                        // Buffered for the same reason as displayTags: PromotionPrice.fromJson
                        // rewinds each element.
                        _promotionPrices = PromotionPrice.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    }
                    19 -> {
                        _isRestricted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    }
                    20 -> {
                        _listingStartDateTime = customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader, customScalarAdapters)
                    }
                    21 -> {
                        _isShowSellingStartDateTime = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    }
                    22 -> {
                        _enableIsComingSoon = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    }
                    23 -> {
                        // Uses the adapter registered for the Metafields scalar, which must
                        // produce MetaFieldModel. Its JSON is converted as a whole by that adapter
                        // rather than field by field here.
                        _metafields = customScalarAdapters.responseAdapterFor<MetaFieldModel>(Metafields.type).nullable().fromJson(reader, customScalarAdapters)
                    }
                    else -> break
                }
            }
            // Passes each local straight through, with no defaults or checks; any validation of
            // missing data is left to callers of the model.
            return com.torlanix.graphql.api.fragment.SalePage(
                    salePageId = _salePageId,
                    title = _title,
                    price = _price,
                    isDynamicPic = _isDynamicPic,
                    dynamicPicUrl = _dynamicPicUrl,
                    picList = _picList,
                    picUrl = _picUrl,
                    suggestPrice = _suggestPrice,
                    sellingStartDateTime = _sellingStartDateTime,
                    isSoldOut = _isSoldOut,
                    isComingSoon = _isComingSoon,
                    soldOutActionType = _soldOutActionType,
                    sellingQty = _sellingQty,
                    priceDisplayType = _priceDisplayType,
                    pairsPrice = _pairsPrice,
                    pairsPoints = _pairsPoints,
                    displayTags = _displayTags,
                    salePageGroup = _salePageGroup,
                    promotionPrices = _promotionPrices,
                    isRestricted = _isRestricted,
                    listingStartDateTime = _listingStartDateTime,
                    isShowSellingStartDateTime = _isShowSellingStartDateTime,
                    enableIsComingSoon = _enableIsComingSoon,
                    metafields = _metafields
            )
        }

        /**
         * Writes all 24 fields, nulls included, in RESPONSE_NAMES order. The list and object
         * fields use the same adapter chains as fromJson, so the output can be parsed back by this
         * adapter.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.torlanix.graphql.api.fragment.SalePage) {
            writer.name("salePageId")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.salePageId)
            writer.name("title")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("price")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
            writer.name("isDynamicPic")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isDynamicPic)
            writer.name("dynamicPicUrl")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.dynamicPicUrl)
            writer.name("picList")
            NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.picList)
            writer.name("picUrl")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.picUrl)
            writer.name("suggestPrice")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.suggestPrice)
            writer.name("sellingStartDateTime")
            // Serialises with the same registered TimeStamp adapter used for reading, so both
            // directions agree on the wire format of NyTimestamp.
            customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer, customScalarAdapters, value.sellingStartDateTime)
            writer.name("isSoldOut")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSoldOut)
            writer.name("isComingSoon")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isComingSoon)
            writer.name("soldOutActionType")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.soldOutActionType)
            writer.name("sellingQty")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.sellingQty)
            writer.name("priceDisplayType")
            PriceDisplayType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.priceDisplayType)
            writer.name("pairsPrice")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.pairsPrice)
            writer.name("pairsPoints")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.pairsPoints)
            writer.name("displayTags")
            // Wraps each tag with obj(true) as on the read side; each element is written as
            // __typename followed by the fragment's own fields.
            DisplayTag.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.displayTags)
            writer.name("salePageGroup")
            SalePageGroup.obj().nullable().toJson(writer, customScalarAdapters, value.salePageGroup)
            writer.name("promotionPrices")
            PromotionPrice.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.promotionPrices)
            writer.name("isRestricted")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isRestricted)
            writer.name("listingStartDateTime")
            customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer, customScalarAdapters, value.listingStartDateTime)
            writer.name("isShowSellingStartDateTime")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isShowSellingStartDateTime)
            writer.name("enableIsComingSoon")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.enableIsComingSoon)
            writer.name("metafields")
            // The last field written; it relies on the same Metafields registration as fromJson.
            customScalarAdapters.responseAdapterFor<MetaFieldModel>(Metafields.type).nullable().toJson(writer, customScalarAdapters, value.metafields)
        }

        /**
         * 24 names at indices 0 to 23. Adding a field means adding its name here, adding a branch
         * with the matching index in fromJson, and adding a write in toJson.
         */
        val RESPONSE_NAMES: List<String> = listOf("salePageId", "title", "price", "isDynamicPic", "dynamicPicUrl", "picList", "picUrl", "suggestPrice", "sellingStartDateTime", "isSoldOut", "isComingSoon", "soldOutActionType", "sellingQty", "priceDisplayType", "pairsPrice", "pairsPoints", "displayTags", "salePageGroup", "promotionPrices", "isRestricted", "listingStartDateTime", "isShowSellingStartDateTime", "enableIsComingSoon", "metafields")
    }
}
