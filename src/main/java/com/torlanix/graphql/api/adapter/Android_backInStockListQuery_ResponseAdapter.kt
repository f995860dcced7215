/*
 * Converts the JSON response of the back-in-stock list query into its generated Kotlin model and
 * writes that model back to JSON. Each nested object has its own adapter object, and parsing
 * descends from Data through BackInStock and SubscribedSku into SkuList and Paging. At every
 * level, fromJson reads fields by name into local variables before building the model. The two
 * fragment-backed types, DisplayTag and PromotionPrice, read __typename first, then rewind the
 * same buffered object so a fragment adapter can read it again. Custom scalars for timestamps and
 * metafields are looked up at call time in the CustomScalarAdapters passed down through every
 * call.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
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
import com.torlanix.graphql.api.Android_backInStockListQuery
import com.torlanix.graphql.api.fragment.DisplayTagImpl_ResponseAdapter
import com.torlanix.graphql.api.fragment.PromotionPriceImpl_ResponseAdapter
import com.torlanix.graphql.api.type.Metafields
import com.torlanix.graphql.api.type.PriceDisplayType
import com.torlanix.graphql.api.type.TimeStamp
import com.torlanix.graphql.api.type.adapter.PriceDisplayType_ResponseAdapter

/**
 * Groups one adapter per object of the response; each adapter keeps only its constant list of
 * field names and no other state.
 */
public object Android_backInStockListQuery_ResponseAdapter {
    /**
     * Root adapter for the query's data object; it never calls beginObject or endObject itself, so
     * the caller must open and close the enclosing object.
     */
    public object Data : Adapter<Android_backInStockListQuery.Data> {
        /**
         * Each name's position in this list is the index selectName returns and the branch number
         * in fromJson, so reordering the list without renumbering the branches would put values in
         * the wrong fields.
         */
        public val RESPONSE_NAMES: List<String> = listOf("backInStock")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                Android_backInStockListQuery.Data {
            // Starts as null so an absent backInStock key yields a Data whose backInStock is null
            // rather than an error.
            var _backInStock: Android_backInStockListQuery.BackInStock? = null
            while (true) {
                // Each pass reads one listed field; any result other than a listed index leaves
                // the loop and ends the read of this object.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() wraps the nested adapter with beginObject and endObject, and
                    // nullable() accepts a JSON null here without entering BackInStock.fromJson.
                    0 -> _backInStock = BackInStock.obj().nullable().fromJson(reader,
                            customScalarAdapters)
                    else -> break
                }
            }
            // The model is built from whatever was read; a repeated key overwrites the earlier
            // value, so the last occurrence wins.
            return Android_backInStockListQuery.Data(
                    backInStock = _backInStock
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: Android_backInStockListQuery.Data,
        ) {
            // Writes only name-value pairs into an object the caller has opened, mirroring what
            // fromJson expects.
            writer.name("backInStock")
            // nullable() writes a JSON null when value.backInStock is null; otherwise obj() opens
            // and closes the nested object around BackInStock.toJson.
            BackInStock.obj().nullable().toJson(writer, customScalarAdapters,
                    value.backInStock)
        }
    }

    /**
     * Reads the backInStock object, which holds a subscription count plus the nested subscribedSku
     * page.
     */
    public object BackInStock : Adapter<Android_backInStockListQuery.BackInStock> {
        public val RESPONSE_NAMES: List<String> = listOf("totalSubscribedCount", "subscribedSku")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                Android_backInStockListQuery.BackInStock {
            var _totalSubscribedCount: Int? = null
            var _subscribedSku: Android_backInStockListQuery.SubscribedSku? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // NullableIntAdapter maps JSON null to a null Int, so a count that is present
                    // but null and a count that is absent both end as null.
                    0 -> _totalSubscribedCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _subscribedSku = SubscribedSku.obj().nullable().fromJson(reader,
                            customScalarAdapters)
                    else -> break
                }
            }
            return Android_backInStockListQuery.BackInStock(
                    totalSubscribedCount = _totalSubscribedCount,
                    subscribedSku = _subscribedSku
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: Android_backInStockListQuery.BackInStock,
        ) {
            // Fields are written in the same order as RESPONSE_NAMES, and both are always written,
            // null values included.
            writer.name("totalSubscribedCount")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalSubscribedCount)

            writer.name("subscribedSku")
            SubscribedSku.obj().nullable().toJson(writer, customScalarAdapters,
                    value.subscribedSku)
        }
    }

    /**
     * Pairs the page of subscribed items with its paging information.
     */
    public object SubscribedSku : Adapter<Android_backInStockListQuery.SubscribedSku> {
        public val RESPONSE_NAMES: List<String> = listOf("skuList", "paging")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                Android_backInStockListQuery.SubscribedSku {
            var _skuList: List<Android_backInStockListQuery.SkuList?>? = null
            var _paging: Android_backInStockListQuery.Paging? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Reads from the outside in: nullable() lets the whole array be null, list()
                    // walks the array, and the inner nullable() allows null entries; for example
                    // [{...}, null] becomes a two-element list whose second element is null, while
                    // a JSON null gives a null list.
                    0 -> _skuList = SkuList.obj().nullable().list().nullable().fromJson(reader,
                            customScalarAdapters)
                    // Paging's own fields are required, but this wrapper still allows the paging
                    // object itself to be null or absent.
                    1 -> _paging = Paging.obj().nullable().fromJson(reader,
                            customScalarAdapters)
                    else -> break
                }
            }
            return Android_backInStockListQuery.SubscribedSku(
                    skuList = _skuList,
                    paging = _paging
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: Android_backInStockListQuery.SubscribedSku,
        ) {
            writer.name("skuList")
            // Uses the same adapter chain as fromJson, so a parsed value is written back in the
            // same JSON shape.
            SkuList.obj().nullable().list().nullable().toJson(writer,
                    customScalarAdapters, value.skuList)

            writer.name("paging")
            // A null paging is written as a JSON null; otherwise obj() wraps Paging.toJson in its
            // own object.
            Paging.obj().nullable().toJson(writer, customScalarAdapters, value.paging)
        }
    }

    /**
     * Reads one subscribed item; all eighteen fields are optional, so no field here ever raises
     * missingField.
     */
    public object SkuList : Adapter<Android_backInStockListQuery.SkuList> {
        /**
         * The branch numbers 0 through 17 in fromJson follow this list position by position.
         */
        public val RESPONSE_NAMES: List<String> = listOf("id", "salePageId", "salePageTitle",
            "propertyName", "price", "suggestPrice", "imageList", "subscribedTime", "isSoldOut",
            "soldOutActionType", "salePageCode", "salePageStatusDef", "priceDisplayType",
            "pairsPrice", "pairsPoints", "displayTags", "promotionPrices", "metafields")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                Android_backInStockListQuery.SkuList {
            var _id: String? = null
            var _salePageId: String? = null
            var _salePageTitle: String? = null
            var _propertyName: String? = null
            var _price: Double? = null
            var _suggestPrice: Double? = null
            var _imageList: List<String?>? = null
            var _subscribedTime: NyTimestamp? = null
            var _isSoldOut: Boolean? = null
            var _soldOutActionType: String? = null
            var _salePageCode: String? = null
            var _salePageStatusDef: String? = null
            var _priceDisplayType: PriceDisplayType? = null
            var _pairsPrice: Double? = null
            var _pairsPoints: Int? = null
            var _displayTags: List<Android_backInStockListQuery.DisplayTag?>? = null
            var _promotionPrices: List<Android_backInStockListQuery.PromotionPrice?>? = null
            var _metafields: MetaFieldModel? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _salePageId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _salePageTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _propertyName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _suggestPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    // A null array becomes a null list, and null entries inside the array are kept
                    // as null strings.
                    6 -> _imageList = NullableStringAdapter.list().nullable().fromJson(reader,
                            customScalarAdapters)
                    // Timestamp is a custom scalar: the adapter registered in customScalarAdapters
                    // for TimeStamp.type decides how the JSON value becomes an NyTimestamp, and
                    // toJson repeats the same lookup, so both directions use one conversion.
                    7 -> _subscribedTime = customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type)
                            .nullable().fromJson(reader, customScalarAdapters)
                    8 -> _isSoldOut = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    9 -> _soldOutActionType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    10 -> _salePageCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    11 -> _salePageStatusDef = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Enum values go through PriceDisplayType_ResponseAdapter, which decides how
                    // each string maps to a PriceDisplayType.
                    12 -> _priceDisplayType = PriceDisplayType_ResponseAdapter.nullable().fromJson(reader,
                            customScalarAdapters)
                    13 -> _pairsPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    14 -> _pairsPoints = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers each tag object in memory so that DisplayTag.fromJson can
                    // rewind the reader and read the same object twice; that rewind relies on this
                    // buffering.
                    15 -> _displayTags = DisplayTag.obj(true).nullable().list().nullable().fromJson(reader,
                            customScalarAdapters)
                    // Uses the same buffering as displayTags, which PromotionPrice.fromJson's
                    // rewind needs.
                    16 -> _promotionPrices = PromotionPrice.obj(true).nullable().list().nullable().fromJson(reader,
                            customScalarAdapters)
                    // Metafields also resolve through a registered custom scalar adapter,
                    // producing a MetaFieldModel.
                    17 -> _metafields = customScalarAdapters.responseAdapterFor<MetaFieldModel>(Metafields.type)
                            .nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Fields that were absent stay null in the model rather than causing a failure.
            return Android_backInStockListQuery.SkuList(
                    id = _id,
                    salePageId = _salePageId,
                    salePageTitle = _salePageTitle,
                    propertyName = _propertyName,
                    price = _price,
                    suggestPrice = _suggestPrice,
                    imageList = _imageList,
                    subscribedTime = _subscribedTime,
                    isSoldOut = _isSoldOut,
                    soldOutActionType = _soldOutActionType,
                    salePageCode = _salePageCode,
                    salePageStatusDef = _salePageStatusDef,
                    priceDisplayType = _priceDisplayType,
                    pairsPrice = _pairsPrice,
                    pairsPoints = _pairsPoints,
                    displayTags = _displayTags,
                    promotionPrices = _promotionPrices,
                    metafields = _metafields
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: Android_backInStockListQuery.SkuList,
        ) {
            // Writes every field, null or not, in RESPONSE_NAMES order.
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

            writer.name("salePageId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.salePageId)

            writer.name("salePageTitle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.salePageTitle)

            writer.name("propertyName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.propertyName)

            writer.name("price")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)

            writer.name("suggestPrice")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.suggestPrice)

            writer.name("imageList")
            NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.imageList)

            writer.name("subscribedTime")
            customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable()
                    .toJson(writer, customScalarAdapters, value.subscribedTime)

            writer.name("isSoldOut")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSoldOut)

            writer.name("soldOutActionType")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.soldOutActionType)

            writer.name("salePageCode")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.salePageCode)

            writer.name("salePageStatusDef")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.salePageStatusDef)

            writer.name("priceDisplayType")
            PriceDisplayType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
                    value.priceDisplayType)

            writer.name("pairsPrice")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.pairsPrice)

            writer.name("pairsPoints")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.pairsPoints)

            writer.name("displayTags")
            DisplayTag.obj(true).nullable().list().nullable().toJson(writer,
                    customScalarAdapters, value.displayTags)

            writer.name("promotionPrices")
            PromotionPrice.obj(true).nullable().list().nullable().toJson(writer,
                    customScalarAdapters, value.promotionPrices)

            writer.name("metafields")
            customScalarAdapters.responseAdapterFor<MetaFieldModel>(Metafields.type).nullable()
                    .toJson(writer, customScalarAdapters, value.metafields)
        }
    }

    /**
     * Combines a required __typename with the fields of the DisplayTagImpl fragment, both read
     * from one JSON object.
     */
    public object DisplayTag : Adapter<Android_backInStockListQuery.DisplayTag> {
        public val RESPONSE_NAMES: List<String> = listOf("__typename")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                Android_backInStockListQuery.DisplayTag {
            // Only __typename is taken in the first pass; every other key is left for the fragment
            // adapter.
            var __typename: String? = null
            while (true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    // StringAdapter has no null handling, so a JSON null __typename fails here
                    // rather than reaching missingField.
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Returns the buffered reader to the start of this object so the fragment adapter sees
            // every key, including the ones the first loop passed over; this is why the list
            // adapter uses obj(true).
            reader.rewind()
            // The fragment adapter reads its own fields out of the same object.
            val displayTag = DisplayTagImpl_ResponseAdapter.DisplayTag.fromJson(reader, customScalarAdapters)
            return Android_backInStockListQuery.DisplayTag(
                    __typename = __typename ?: missingField(reader, "__typename"),
                    displayTag = displayTag
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: Android_backInStockListQuery.DisplayTag,
        ) {
            // Writes __typename first, then lets the fragment adapter add its fields into the same
            // open object.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            DisplayTagImpl_ResponseAdapter.DisplayTag.toJson(writer, customScalarAdapters,
                    value.displayTag)
        }
    }

    /**
     * Follows the same two-pass pattern as DisplayTag, with the PromotionPriceImpl fragment
     * supplying the price fields.
     */
    public object PromotionPrice : Adapter<Android_backInStockListQuery.PromotionPrice> {
        public val RESPONSE_NAMES: List<String> = listOf("__typename")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                Android_backInStockListQuery.PromotionPrice {
            var __typename: String? = null
            while (true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewinds to the start of the object so the fragment adapter reads the whole object.
            reader.rewind()
            val promotionPrice = PromotionPriceImpl_ResponseAdapter.PromotionPrice.fromJson(reader, customScalarAdapters)
            // As in DisplayTag, a missing __typename throws through missingField.
            return Android_backInStockListQuery.PromotionPrice(
                    __typename = __typename ?: missingField(reader, "__typename"),
                    promotionPrice = promotionPrice
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: Android_backInStockListQuery.PromotionPrice,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            PromotionPriceImpl_ResponseAdapter.PromotionPrice.toJson(writer, customScalarAdapters,
                    value.promotionPrice)
        }
    }

    /**
     * Paging information for subscribedSku; unlike the other objects, every field here is
     * required.
     */
    public object Paging : Adapter<Android_backInStockListQuery.Paging> {
        public val RESPONSE_NAMES: List<String> = listOf("next", "length", "totalLength")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                Android_backInStockListQuery.Paging {
            var _next: Int? = null
            var _length: Int? = null
            var _totalLength: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // This is the non-null IntAdapter: a JSON null for any paging field fails in
                    // the adapter, while an absent key is caught below.
                    0 -> _next = IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _length = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _totalLength = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Each required field falls back to missingField, which throws naming the absent key,
            // so a Paging is built only when all three keys were present.
            return Android_backInStockListQuery.Paging(
                    next = _next ?: missingField(reader, "next"),
                    length = _length ?: missingField(reader, "length"),
                    totalLength = _totalLength ?: missingField(reader, "totalLength")
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: Android_backInStockListQuery.Paging,
        ) {
            // Always writes all three integers, since the model holds them as non-null.
            writer.name("next")
            IntAdapter.toJson(writer, customScalarAdapters, value.next)

            writer.name("length")
            IntAdapter.toJson(writer, customScalarAdapters, value.length)

            writer.name("totalLength")
            IntAdapter.toJson(writer, customScalarAdapters, value.totalLength)
        }
    }
}
