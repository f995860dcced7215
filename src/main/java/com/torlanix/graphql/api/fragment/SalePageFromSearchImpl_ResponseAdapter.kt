/*
 * Converts between JSON and the SalePageFromSearch fragment model and its nested types, in both
 * directions. Each adapter reads one object's fields by matching keys against its RESPONSE_NAMES
 * and holds them in local variables. It builds the model once the object has no more matching
 * keys, and toJson writes the same keys back in a fixed order. The top-level SalePageFromSearch
 * adapter hands nested objects and lists to the GroupItem, SalePageGroup, DisplayTag and
 * PromotionPrice adapters through obj, list and nullable wrappers, and hands scalars and enums to
 * shared adapters. DisplayTag and PromotionPrice read their object twice, which needs the buffered
 * reader that obj(true) supplies.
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
import com.torlanix.graphql.api.type.adapter.PriceDisplayType_ResponseAdapter
import com.torlanix.graphql.api.type.adapter.SalePageGroupIconStyle_ResponseAdapter

/**
 * Holds one adapter object per model type; each keeps only an immutable RESPONSE_NAMES list, so
 * none carries state from one call to the next.
 */
public object SalePageFromSearchImpl_ResponseAdapter {
  public object DisplayTag : Adapter<com.torlanix.graphql.api.fragment.SalePageFromSearch.DisplayTag> {
    /**
     * Only __typename is picked in the first pass; every other key is left for the fragment
     * adapter to read after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")


    /**
     * The reader is already inside the object, because the obj wrapper opens and closes it around
     * this call; selectName skips keys not in RESPONSE_NAMES and the loop ends when it reports no
     * further match.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.torlanix.graphql.api.fragment.SalePageFromSearch.DisplayTag {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The fragment adapter reads the same object again from the start
      reader.rewind()
      // Rewinding needs a reader that can replay the object, which is why the parent reads
      // displayTags through DisplayTag.obj(true) rather than a plain obj().
      val displayTag =
          DisplayTagImpl_ResponseAdapter.DisplayTag.fromJson(reader, customScalarAdapters)
      // The check runs after the fragment read, so an absent __typename is reported only once the
      // whole object has been consumed; missingField throws instead of returning.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.torlanix.graphql.api.fragment.SalePageFromSearch.DisplayTag(
        __typename = __typename,
        displayTag = displayTag
      )
    }

    /**
     * Writes into an object the obj wrapper has already opened: __typename first, then the
     * fragment adapter adds its own fields to that same object, so no braces are written here.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.torlanix.graphql.api.fragment.SalePageFromSearch.DisplayTag,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      DisplayTagImpl_ResponseAdapter.DisplayTag.toJson(writer, customScalarAdapters,
          value.displayTag)
    }
  }

  public object GroupItem : Adapter<com.torlanix.graphql.api.fragment.SalePageFromSearch.GroupItem> {
    /**
     * Each name's position is the index selectName returns, so 0 is salePageId, 1 itemTitle and 2
     * itemUrl; reordering this list means renumbering the when branches.
     */
    public val RESPONSE_NAMES: List<String> = listOf("salePageId", "itemTitle", "itemUrl")


    /**
     * Every field is optional: a missing key or JSON null leaves the value null and no
     * missingField check is made, so an empty object {} yields a GroupItem holding three nulls.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.torlanix.graphql.api.fragment.SalePageFromSearch.GroupItem {
      var salePageId: Int? = null
      var itemTitle: String? = null
      var itemUrl: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> salePageId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> itemTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> itemUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return com.torlanix.graphql.api.fragment.SalePageFromSearch.GroupItem(
        salePageId = salePageId,
        itemTitle = itemTitle,
        itemUrl = itemUrl
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.torlanix.graphql.api.fragment.SalePageFromSearch.GroupItem,
    ) {
      writer.name("salePageId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.salePageId)
      writer.name("itemTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.itemTitle)
      writer.name("itemUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.itemUrl)
    }
  }

  public object PromotionPrice : Adapter<com.torlanix.graphql.api.fragment.SalePageFromSearch.PromotionPrice> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")


    /**
     * Same two-pass read as DisplayTag: __typename first, then a rewind so
     * PromotionPriceImpl_ResponseAdapter sees the complete object; the parent's
     * PromotionPrice.obj(true) is what makes that rewind possible.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.torlanix.graphql.api.fragment.SalePageFromSearch.PromotionPrice {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The fragment adapter reads the same object again from the start
      reader.rewind()
      val promotionPrice =
          PromotionPriceImpl_ResponseAdapter.PromotionPrice.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.torlanix.graphql.api.fragment.SalePageFromSearch.PromotionPrice(
        __typename = __typename,
        promotionPrice = promotionPrice
      )
    }

    /**
     * __typename is written ahead of the fragment's fields, the same key fromJson reads in its
     * first pass.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.torlanix.graphql.api.fragment.SalePageFromSearch.PromotionPrice,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PromotionPriceImpl_ResponseAdapter.PromotionPrice.toJson(writer, customScalarAdapters,
          value.promotionPrice)
    }
  }

  public object SalePageGroup : Adapter<com.torlanix.graphql.api.fragment.SalePageFromSearch.SalePageGroup> {
    public val RESPONSE_NAMES: List<String> = listOf("groupTitle", "groupIconStyle", "groupItems")


    /**
     * No field here is required, so a group missing all three keys still parses, with groupTitle,
     * groupIconStyle and groupItems all null.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.torlanix.graphql.api.fragment.SalePageFromSearch.SalePageGroup {
      var groupTitle: String? = null
      var groupIconStyle: com.torlanix.graphql.api.type.SalePageGroupIconStyle? = null
      var groupItems: List<com.torlanix.graphql.api.fragment.SalePageFromSearch.GroupItem?>? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> groupTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Enum conversion is left to SalePageGroupIconStyle_ResponseAdapter; the nullable
          // wrapper passes JSON null through as null without calling it.
          1 -> groupIconStyle =
              SalePageGroupIconStyle_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // Wrappers apply inside out: obj reads each element as an object, nullable lets an
          // element be null, list reads the array, and the outer nullable lets the whole field be
          // null; [null, {"salePageId": 7}] gives a two-element list holding null and a GroupItem
          // with salePageId 7 and null title and url.
          2 -> groupItems =
              GroupItem.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return com.torlanix.graphql.api.fragment.SalePageFromSearch.SalePageGroup(
        groupTitle = groupTitle,
        groupIconStyle = groupIconStyle,
        groupItems = groupItems
      )
    }

    /**
     * Repeats the same wrapper chains as fromJson, so the shape it writes can be read back by this
     * adapter.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.torlanix.graphql.api.fragment.SalePageFromSearch.SalePageGroup,
    ) {
      writer.name("groupTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.groupTitle)
      writer.name("groupIconStyle")
      SalePageGroupIconStyle_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.groupIconStyle)
      writer.name("groupItems")
      GroupItem.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.groupItems)
    }
  }

  public object SalePageFromSearch : Adapter<com.torlanix.graphql.api.fragment.SalePageFromSearch> {
    /**
     * Twenty names, whose positions are the when branches in fromJson; for example isSoldOut sits
     * at index 6 and is read by branch 6.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
        "salePageId",
        "title",
        "price",
        "picUrl",
        "picList",
        "suggestPrice",
        "isSoldOut",
        "sellingStartDateTime",
        "soldOutActionType",
        "priceDisplayType",
        "pairsPoints",
        "pairsPrice",
        "displayTags",
        "salePageGroup",
        "promotionPrices",
        "isRestricted",
        "listingStartDateTime",
        "isShowSellingStartDateTime",
        "enableIsComingSoon",
        "metafields"
    )


    /**
     * Keys may arrive in any order, since each is matched by name rather than position, and a key
     * repeated in the object overwrites the earlier value. None of the twenty fields goes through
     * missingField, so absent keys simply stay null.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.torlanix.graphql.api.fragment.SalePageFromSearch {
      var salePageId: Int? = null
      var title: String? = null
      var price: Double? = null
      var picUrl: String? = null
      var picList: List<String?>? = null
      var suggestPrice: Double? = null
      var isSoldOut: Boolean? = null
      var sellingStartDateTime: com.torlanix.data.bffmodel.scalar.NyTimestamp? = null
      var soldOutActionType: String? = null
      var priceDisplayType: com.torlanix.graphql.api.type.PriceDisplayType? = null
      var pairsPoints: Int? = null
      var pairsPrice: Double? = null
      var displayTags: List<com.torlanix.graphql.api.fragment.SalePageFromSearch.DisplayTag?>? = null
      var salePageGroup: com.torlanix.graphql.api.fragment.SalePageFromSearch.SalePageGroup? = null
      var promotionPrices: List<com.torlanix.graphql.api.fragment.SalePageFromSearch.PromotionPrice?>? = null
      var isRestricted: Boolean? = null
      var listingStartDateTime: com.torlanix.data.bffmodel.scalar.NyTimestamp? = null
      var isShowSellingStartDateTime: Boolean? = null
      var enableIsComingSoon: Boolean? = null
      var metafields: com.torlanix.data.bffmodel.scalar.MetaFieldModel? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            salePageId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          }

          1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> picUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> picList =
              NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          5 -> suggestPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> isSoldOut = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // The timestamp is decoded by whatever adapter customScalarAdapters holds for the
          // TimeStamp scalar type, so how NyTimestamp is produced depends on that registration.
          7 -> sellingStartDateTime =
              customScalarAdapters.responseAdapterFor<NyTimestamp>(com.torlanix.graphql.api.type.TimeStamp.type).nullable().fromJson(reader, customScalarAdapters)
          8 -> soldOutActionType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> priceDisplayType =
              PriceDisplayType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          10 -> pairsPoints = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          11 -> pairsPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each tag object so DisplayTag.fromJson can rewind it; both the
          // elements and the list itself may be null.
          12 -> displayTags =
              DisplayTag.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // A single object rather than a list, and obj() without buffering is enough because
          // SalePageGroup reads its fields only once.
          13 -> salePageGroup =
              SalePageGroup.obj().nullable().fromJson(reader, customScalarAdapters)
          // Buffered for the same reason as displayTags: PromotionPrice.fromJson rewinds each
          // element before handing it to its fragment adapter.
          14 -> promotionPrices =
              PromotionPrice.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          15 -> isRestricted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          16 -> listingStartDateTime =
              customScalarAdapters.responseAdapterFor<NyTimestamp>(com.torlanix.graphql.api.type.TimeStamp.type).nullable().fromJson(reader, customScalarAdapters)
          17 -> isShowSellingStartDateTime = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          18 -> enableIsComingSoon = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // metafields is also a custom scalar, turned into a MetaFieldModel by the adapter
          // registered for Metafields.type.
          19 -> metafields =
              customScalarAdapters.responseAdapterFor<MetaFieldModel>(com.torlanix.graphql.api.type.Metafields.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Built only after the loop ends, so every field that did not appear in the JSON is passed
      // as null.
      return com.torlanix.graphql.api.fragment.SalePageFromSearch(
        salePageId = salePageId,
        title = title,
        price = price,
        picUrl = picUrl,
        picList = picList,
        suggestPrice = suggestPrice,
        isSoldOut = isSoldOut,
        sellingStartDateTime = sellingStartDateTime,
        soldOutActionType = soldOutActionType,
        priceDisplayType = priceDisplayType,
        pairsPoints = pairsPoints,
        pairsPrice = pairsPrice,
        displayTags = displayTags,
        salePageGroup = salePageGroup,
        promotionPrices = promotionPrices,
        isRestricted = isRestricted,
        listingStartDateTime = listingStartDateTime,
        isShowSellingStartDateTime = isShowSellingStartDateTime,
        enableIsComingSoon = enableIsComingSoon,
        metafields = metafields
      )
    }

    /**
     * Writes all twenty keys in RESPONSE_NAMES order, including null values, so a round trip gives
     * an object with every key present even when the input lacked some.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.torlanix.graphql.api.fragment.SalePageFromSearch,
    ) {
      writer.name("salePageId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.salePageId)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("price")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
      writer.name("picUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.picUrl)
      writer.name("picList")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters,
          value.picList)
      writer.name("suggestPrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.suggestPrice)
      writer.name("isSoldOut")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSoldOut)
      writer.name("sellingStartDateTime")
      // Uses the same registered scalar adapter as fromJson, so the timestamp's written form is
      // whatever that adapter produces.
      customScalarAdapters.responseAdapterFor<NyTimestamp>(com.torlanix.graphql.api.type.TimeStamp.type).nullable().toJson(writer, customScalarAdapters,
          value.sellingStartDateTime)
      writer.name("soldOutActionType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.soldOutActionType)
      writer.name("priceDisplayType")
      PriceDisplayType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.priceDisplayType)
      writer.name("pairsPoints")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.pairsPoints)
      writer.name("pairsPrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.pairsPrice)
      writer.name("displayTags")
      // Keeps obj(true) on the write path to match reading; each tag is written as its __typename
      // followed by the fragment fields.
      DisplayTag.obj(true).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.displayTags)
      writer.name("salePageGroup")
      SalePageGroup.obj().nullable().toJson(writer, customScalarAdapters,
          value.salePageGroup)
      writer.name("promotionPrices")
      PromotionPrice.obj(true).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.promotionPrices)
      writer.name("isRestricted")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isRestricted)
      writer.name("listingStartDateTime")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(com.torlanix.graphql.api.type.TimeStamp.type).nullable().toJson(writer, customScalarAdapters,
          value.listingStartDateTime)
      writer.name("isShowSellingStartDateTime")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isShowSellingStartDateTime)
      writer.name("enableIsComingSoon")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.enableIsComingSoon)
      writer.name("metafields")
      // As with the timestamps, the written form of metafields is decided by the adapter
      // registered for Metafields.type.
      customScalarAdapters.responseAdapterFor<MetaFieldModel>(com.torlanix.graphql.api.type.Metafields.type).nullable().toJson(writer, customScalarAdapters,
          value.metafields)
    }
  }
}
