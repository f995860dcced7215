/*
 * Converts the favorite-list query response between JSON and the FavoriteListQuery model classes,
 * with one adapter object per selected object type. Reading starts at Data, whose favorite list is
 * decoded element by element through Favorite. Favorite hands displayTags and promotionPrices to
 * DisplayTag and PromotionPrice, which read __typename and then rewind so shared fragment adapters
 * can read the same JSON object again. Timestamps and metafields go through whatever adapters the
 * caller registered in customScalarAdapters, which is passed down every call.
 */
package com.torlanix.graphql.api.adapter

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
import com.torlanix.graphql.api.FavoriteListQuery
import com.torlanix.graphql.api.fragment.DisplayTagImpl_ResponseAdapter
import com.torlanix.graphql.api.fragment.PromotionPriceImpl_ResponseAdapter
import com.torlanix.graphql.api.type.Metafields
import com.torlanix.graphql.api.type.PriceDisplayType
import com.torlanix.graphql.api.type.TimeStamp
import com.torlanix.graphql.api.type.adapter.PriceDisplayType_ResponseAdapter
import kotlin.collections.listOf

public object FavoriteListQuery_ResponseAdapter {
  public object Favorite : Adapter<FavoriteListQuery.Favorite> {
    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * depend on this exact order; inserting a name shifts every later branch.
     */
    public val RESPONSE_NAMES: List<String> = listOf("salePageId", "title", "picUrl",
        "suggestPrice", "price", "shopId", "pairsPoints", "pairsPrice", "priceDisplayType",
        "displayTags", "promotionPrices", "sellingStartDateTime", "listingStartDateTime",
        "isShowSellingStartDateTime", "enableIsComingSoon", "metafields")

    /**
     * Every field starts as null and stays null if its key never appears, so an object with none
     * of these keys still yields a Favorite with all properties null; no field here is required.
     * Keys may arrive in any order, and a key seen twice keeps its last value.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavoriteListQuery.Favorite {
      var salePageId: Int? = null
      var title: String? = null
      var picUrl: String? = null
      var suggestPrice: Double? = null
      var price: Double? = null
      var shopId: Int? = null
      var pairsPoints: Int? = null
      var pairsPrice: Double? = null
      var priceDisplayType: PriceDisplayType? = null
      var displayTags: List<FavoriteListQuery.DisplayTag?>? = null
      var promotionPrices: List<FavoriteListQuery.PromotionPrice?>? = null
      var sellingStartDateTime: NyTimestamp? = null
      var listingStartDateTime: NyTimestamp? = null
      var isShowSellingStartDateTime: Boolean? = null
      var enableIsComingSoon: Boolean? = null
      var metafields: MetaFieldModel? = null

      // Each pass reads one known key and its value; any selectName result that is not an index of
      // RESPONSE_NAMES ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> salePageId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> picUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> suggestPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> shopId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> pairsPoints = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> pairsPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> priceDisplayType = PriceDisplayType_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          // Adapters compose from the inside out: obj(true) buffers one tag object so DisplayTag
          // can rewind over it, the inner nullable() allows null elements, list() reads the JSON
          // array, and the outer nullable() lets the whole field be null. For example, [null,
          // {...}] becomes a two-element list whose first entry is null, while a null value gives
          // a null list.
          9 -> displayTags = DisplayTag.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          10 -> promotionPrices = PromotionPrice.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          // The TimeStamp scalar is turned into NyTimestamp by the adapter registered for
          // TimeStamp.type in customScalarAdapters, looked up on each call; listingStartDateTime
          // below uses the same lookup.
          11 -> sellingStartDateTime =
              customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader,
              customScalarAdapters)
          12 -> listingStartDateTime =
              customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader,
              customScalarAdapters)
          13 -> isShowSellingStartDateTime = NullableBooleanAdapter.fromJson(reader,
              customScalarAdapters)
          14 -> enableIsComingSoon = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          15 -> metafields =
              customScalarAdapters.responseAdapterFor<MetaFieldModel>(Metafields.type).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return FavoriteListQuery.Favorite(
        salePageId = salePageId,
        title = title,
        picUrl = picUrl,
        suggestPrice = suggestPrice,
        price = price,
        shopId = shopId,
        pairsPoints = pairsPoints,
        pairsPrice = pairsPrice,
        priceDisplayType = priceDisplayType,
        displayTags = displayTags,
        promotionPrices = promotionPrices,
        sellingStartDateTime = sellingStartDateTime,
        listingStartDateTime = listingStartDateTime,
        isShowSellingStartDateTime = isShowSellingStartDateTime,
        enableIsComingSoon = enableIsComingSoon,
        metafields = metafields
      )
    }

    /**
     * Writes the fields in RESPONSE_NAMES order, each as a name followed by its value, and writes
     * nulls too. It does not open or close the object itself; the obj() wrapper that Data uses
     * around this adapter does that.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FavoriteListQuery.Favorite
    ) {
      writer.name("salePageId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.salePageId)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("picUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.picUrl)
      writer.name("suggestPrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.suggestPrice)
      writer.name("price")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
      writer.name("shopId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.shopId)
      writer.name("pairsPoints")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.pairsPoints)
      writer.name("pairsPrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.pairsPrice)
      writer.name("priceDisplayType")
      PriceDisplayType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.priceDisplayType)
      writer.name("displayTags")
      DisplayTag.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.displayTags)
      writer.name("promotionPrices")
      PromotionPrice.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.promotionPrices)
      writer.name("sellingStartDateTime")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer, customScalarAdapters, value.sellingStartDateTime)
      writer.name("listingStartDateTime")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer, customScalarAdapters, value.listingStartDateTime)
      writer.name("isShowSellingStartDateTime")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isShowSellingStartDateTime)
      writer.name("enableIsComingSoon")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.enableIsComingSoon)
      writer.name("metafields")
      customScalarAdapters.responseAdapterFor<MetaFieldModel>(Metafields.type).nullable().toJson(writer, customScalarAdapters, value.metafields)
    }
  }
  public object PromotionPrice : Adapter<FavoriteListQuery.PromotionPrice> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Reads the object twice. First only __typename is picked out, then rewind() returns to the
     * start of the same object and PromotionPriceImpl_ResponseAdapter reads the fragment's fields
     * from it. Rewinding needs a reader that can go back; Favorite supplies one by wrapping this
     * adapter in obj(true), which buffers the object first.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavoriteListQuery.PromotionPrice {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val promotionPrice =
          PromotionPriceImpl_ResponseAdapter.PromotionPrice.fromJson(reader, customScalarAdapters)
      // __typename is the one required field here: if the key never appeared, missingField raises
      // an error naming it instead of building a PromotionPrice.
      return FavoriteListQuery.PromotionPrice(
        __typename = __typename ?: missingField(reader, "__typename"),
        promotionPrice = promotionPrice
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FavoriteListQuery.PromotionPrice
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields into the same JSON object, right after __typename,
      // so the written object is flat rather than nested.
      PromotionPriceImpl_ResponseAdapter.PromotionPrice.toJson(writer, customScalarAdapters, value.promotionPrice)
    }
  }

  /**
   * Reads the same two-pass way as PromotionPrice: __typename first, then a rewind so
   * DisplayTagImpl_ResponseAdapter reads the tag's fields from the same object. A missing
   * __typename raises an error.
   */
  public object DisplayTag : Adapter<FavoriteListQuery.DisplayTag> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavoriteListQuery.DisplayTag {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val displayTag = DisplayTagImpl_ResponseAdapter.DisplayTag.fromJson(reader,
          customScalarAdapters)
      return FavoriteListQuery.DisplayTag(
        __typename = __typename ?: missingField(reader, "__typename"),
        displayTag = displayTag
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FavoriteListQuery.DisplayTag
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      DisplayTagImpl_ResponseAdapter.DisplayTag.toJson(writer, customScalarAdapters, value.displayTag)
    }
  }

  /**
   * Root of the response: the favorite key holds a nullable list of nullable Favorite objects.
   * Favorite is wrapped in plain obj(), without buffering; its fromJson never rewinds.
   */
  public object Data : Adapter<FavoriteListQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("favorite")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavoriteListQuery.Data {
      var favorite: List<FavoriteListQuery.Favorite?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> favorite = Favorite.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A response without a favorite key yields Data with a null list, not an empty one.
      return FavoriteListQuery.Data(
        favorite = favorite
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FavoriteListQuery.Data
    ) {
      writer.name("favorite")
      Favorite.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.favorite)
    }
  }
}
