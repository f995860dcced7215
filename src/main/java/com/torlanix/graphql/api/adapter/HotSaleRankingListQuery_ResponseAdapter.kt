/*
 * Parses the JSON response of HotSaleRankingListQuery into its generated models and writes them
 * back. Data reads the hotSaleRankingList array and passes each entry to HotSaleRankingList, which
 * fills its nullable fields by matching keys through selectName against RESPONSE_NAMES. A few
 * fields hand off to other adapters: priceDisplayType goes to an enum adapter, metafields to the
 * adapter customScalarAdapters holds for the Metafields scalar, and the displayTags and
 * promotionPrices entries to DisplayTag and PromotionPrice. Those last two read __typename, rewind
 * the reader and let a fragment adapter parse the same object again, which is why they are wrapped
 * with obj(true).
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
import com.torlanix.graphql.api.HotSaleRankingListQuery
import com.torlanix.graphql.api.fragment.DisplayTagImpl_ResponseAdapter
import com.torlanix.graphql.api.fragment.PromotionPriceImpl_ResponseAdapter
import com.torlanix.graphql.api.type.Metafields
import com.torlanix.graphql.api.type.PriceDisplayType
import com.torlanix.graphql.api.type.adapter.PriceDisplayType_ResponseAdapter

object HotSaleRankingListQuery_ResponseAdapter {
  object Data : Adapter<HotSaleRankingListQuery.Data> {
    /**
     * The index of each name is what selectName returns for it; reordering this list requires
     * changing the when branches too.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "hotSaleRankingList"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        HotSaleRankingListQuery.Data {
      // Null when the key is missing or the value is JSON null; entries inside the list may also
      // be null.
      var hotSaleRankingList: List<HotSaleRankingListQuery.HotSaleRankingList?>? = null
      
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes each element object around HotSaleRankingList, and the two
          // nullable() layers allow both a null array and null entries.
          0 -> hotSaleRankingList = HotSaleRankingList.obj().nullable().list().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return HotSaleRankingListQuery.Data(
        hotSaleRankingList = hotSaleRankingList
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: HotSaleRankingListQuery.Data
    ) {
      // The key is always written; a null list is emitted as JSON null.
      writer.name("hotSaleRankingList")
      HotSaleRankingList.obj().nullable().list().nullable()
          .toJson(writer, customScalarAdapters, value.hotSaleRankingList)
    }
  }

  object HotSaleRankingList : Adapter<HotSaleRankingListQuery.HotSaleRankingList> {
    /**
     * Twelve names mapped to indexes 0 to 11 in fromJson; for example, "isRestricted" is index 10
     * and is read as a Boolean.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "salePageId",
      "salePageTitle",
      "picUrl",
      "price",
      "suggestPrice",
      "priceDisplayType",
      "pairsPrice",
      "pairsPoints",
      "displayTags",
      "promotionPrices",
      "isRestricted",
      "metafields"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        HotSaleRankingListQuery.HotSaleRankingList {
      // salePageId is an Int here, whereas in GetLayoutTemplateQuery the same key is read as a
      // String.
      var salePageId: Int? = null
      var salePageTitle: String? = null
      var picUrl: String? = null
      var price: Double? = null
      var suggestPrice: Double? = null
      var priceDisplayType: PriceDisplayType? = null
      var pairsPrice: Double? = null
      var pairsPoints: Int? = null
      var displayTags: List<HotSaleRankingListQuery.DisplayTag?>? = null
      var promotionPrices: List<HotSaleRankingListQuery.PromotionPrice?>? = null
      var isRestricted: Boolean? = null
      var metafields: MetaFieldModel? = null
      
      // Each pass reads one known key; the loop ends when selectName returns a value with no
      // branch, leaving null every field whose key never appeared.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> salePageId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> salePageTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> picUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> suggestPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // The enum adapter is made nullable so a JSON null yields null instead of reaching the
          // enum conversion.
          5 -> priceDisplayType =
              PriceDisplayType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          6 -> pairsPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> pairsPoints = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each tag object first, which DisplayTag.fromJson needs because it
          // calls rewind on the reader and reads the object a second time.
          8 -> displayTags = DisplayTag.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          9 -> promotionPrices = PromotionPrice.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          10 -> isRestricted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // Metafields is a custom scalar, so the conversion to MetaFieldModel comes from the
          // adapter registered in customScalarAdapters for Metafields.type rather than from this
          // file.
          11 -> metafields = customScalarAdapters.responseAdapterFor<MetaFieldModel>(Metafields.type)
              .nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return HotSaleRankingListQuery.HotSaleRankingList(
        salePageId = salePageId,
        salePageTitle = salePageTitle,
        picUrl = picUrl,
        price = price,
        suggestPrice = suggestPrice,
        priceDisplayType = priceDisplayType,
        pairsPrice = pairsPrice,
        pairsPoints = pairsPoints,
        displayTags = displayTags,
        promotionPrices = promotionPrices,
        isRestricted = isRestricted,
        metafields = metafields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: HotSaleRankingListQuery.HotSaleRankingList
    ) {
      // Keys are written in RESPONSE_NAMES order and every one appears, with nulls written
      // explicitly.
      writer.name("salePageId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.salePageId)
      writer.name("salePageTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.salePageTitle)
      writer.name("picUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.picUrl)
      writer.name("price")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
      writer.name("suggestPrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.suggestPrice)
      writer.name("priceDisplayType")
      PriceDisplayType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.priceDisplayType)
      writer.name("pairsPrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.pairsPrice)
      writer.name("pairsPoints")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.pairsPoints)
      writer.name("displayTags")
      // Matches the obj(true) wrapping used in fromJson, so each list entry is written by
      // DisplayTag.toJson inside its own object.
      DisplayTag.obj(true).nullable().list().nullable()
          .toJson(writer, customScalarAdapters, value.displayTags)
      writer.name("promotionPrices")
      PromotionPrice.obj(true).nullable().list().nullable()
          .toJson(writer, customScalarAdapters, value.promotionPrices)
      writer.name("isRestricted")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isRestricted)
      writer.name("metafields")
      // Looks up the same registered scalar adapter as fromJson, so reading and writing share one
      // MetaFieldModel conversion.
      customScalarAdapters.responseAdapterFor<MetaFieldModel>(Metafields.type).nullable()
          .toJson(writer, customScalarAdapters, value.metafields)
    }
  }

  /**
   * Holds a __typename plus the DisplayTag fragment parsed by DisplayTagImpl_ResponseAdapter. The
   * reader it receives must be buffered, because fromJson reads the object twice.
   */
  object DisplayTag : Adapter<HotSaleRankingListQuery.DisplayTag> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        HotSaleRankingListQuery.DisplayTag {
      var __typename: String? = null
      // The first pass only picks out __typename; every other key is passed over here and is read
      // by the fragment adapter after the rewind.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Re-read the same object to parse the fragment fields
      reader.rewind()
      // Parses the same object again from its start, so the fragment adapter sees all of its keys.
      val displayTag = DisplayTagImpl_ResponseAdapter.DisplayTag.fromJson(reader, customScalarAdapters)
      // __typename is required: if the first pass never set it, missingField throws instead of
      // building an object with a null type.
      return HotSaleRankingListQuery.DisplayTag(
        __typename = __typename ?: missingField(reader, "__typename"),
        displayTag = displayTag
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: HotSaleRankingListQuery.DisplayTag
    ) {
      // __typename is written first, and the fragment adapter follows with no key written before
      // it, so its fields land in the same object rather than a nested one.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      DisplayTagImpl_ResponseAdapter.DisplayTag.toJson(writer, customScalarAdapters,
          value.displayTag)
    }
  }

  /**
   * Same two-pass pattern as DisplayTag, delegating the promotion fields to
   * PromotionPriceImpl_ResponseAdapter after the rewind.
   */
  object PromotionPrice : Adapter<HotSaleRankingListQuery.PromotionPrice> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        HotSaleRankingListQuery.PromotionPrice {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Re-read the same object to parse the fragment fields
      reader.rewind()
      val promotionPrice = PromotionPriceImpl_ResponseAdapter.PromotionPrice.fromJson(reader,
          customScalarAdapters)
      // Fails through missingField when the first pass found no __typename key.
      return HotSaleRankingListQuery.PromotionPrice(
        __typename = __typename ?: missingField(reader, "__typename"),
        promotionPrice = promotionPrice
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: HotSaleRankingListQuery.PromotionPrice
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment fields follow __typename directly in the object opened by the outer obj(true)
      // wrapper.
      PromotionPriceImpl_ResponseAdapter.PromotionPrice.toJson(writer, customScalarAdapters,
          value.promotionPrice)
    }
  }
}
