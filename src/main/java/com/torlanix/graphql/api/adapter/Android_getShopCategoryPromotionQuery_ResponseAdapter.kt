/*
 * Converts the shop category promotion query's GraphQL response between JSON and model objects
 * through three nested Apollo adapters. Data reads the shopCategory object, ShopCategory reads a
 * nullable list of nullable promotion entries, and PromotionList reads __typename and then hands
 * the same JSON object to the Promotion fragment adapter. Writing follows the same path: each
 * adapter writes its own field names and then delegates to the adapter below it.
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
import com.torlanix.graphql.api.Android_getShopCategoryPromotionQuery
import com.torlanix.graphql.api.fragment.PromotionImpl_ResponseAdapter

object Android_getShopCategoryPromotionQuery_ResponseAdapter {

  @Suppress("UNUSED_PARAMETER")
  object Data : Adapter<Android_getShopCategoryPromotionQuery.Data> {
    /**
     * Loops while selectName returns 0, and any other index ends the loop; if shopCategory never
     * appears, the result carries null instead of failing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getShopCategoryPromotionQuery.Data {
      var _shopCategory: Android_getShopCategoryPromotionQuery.ShopCategory? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The nullable wrapper accepts a JSON null here, while obj turns a present value into a
          // ShopCategory through the adapter below.
          0 -> _shopCategory = ShopCategory.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getShopCategoryPromotionQuery.Data(
        shopCategory = _shopCategory
      )
    }

    /**
     * selectName returns a position in this list, so the when branch numbers in fromJson must keep
     * the same order as these names.
     */
    val RESPONSE_NAMES = listOf("shopCategory")
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getShopCategoryPromotionQuery.Data) {
      writer.name("shopCategory")
      ShopCategory.obj().nullable().toJson(writer, customScalarAdapters, value.shopCategory)
    }
  }

  @Suppress("UNUSED_PARAMETER")
  object ShopCategory : Adapter<Android_getShopCategoryPromotionQuery.ShopCategory> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getShopCategoryPromotionQuery.ShopCategory {
      var _promotionList: List<Android_getShopCategoryPromotionQuery.PromotionList?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list and each of its entries may be null, so [null, {...}] reads as [null,
          // PromotionList]; passing true to obj buffers each entry so that PromotionList can
          // rewind over it.
          0 -> _promotionList = PromotionList.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getShopCategoryPromotionQuery.ShopCategory(
        promotionList = _promotionList
      )
    }

    /**
     * Index 0 in fromJson refers to this single name, so adding a field means extending both this
     * list and the when block.
     */
    val RESPONSE_NAMES = listOf("promotionList")
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getShopCategoryPromotionQuery.ShopCategory) {
      writer.name("promotionList")
      PromotionList.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.promotionList)
    }
  }

  @Suppress("UNUSED_PARAMETER")
  object PromotionList : Adapter<Android_getShopCategoryPromotionQuery.PromotionList> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getShopCategoryPromotionQuery.PromotionList {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so the fragment adapter reads the same object again
      reader.rewind()
      // The fragment adapter reads its own fields from the rewound object, so __typename and the
      // promotion fields come from one JSON object.
      val promotion = PromotionImpl_ResponseAdapter.Promotion.fromJson(reader, customScalarAdapters)
      return Android_getShopCategoryPromotionQuery.PromotionList(
        __typename = __typename ?: missingField(reader, "__typename"),
        promotion = promotion
      )
    }

    val RESPONSE_NAMES = listOf("__typename")
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getShopCategoryPromotionQuery.PromotionList) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      
      // No name is written before this call, so the fragment's fields go into the same JSON object
      // right after __typename.
      PromotionImpl_ResponseAdapter.Promotion.toJson(writer, customScalarAdapters, value.promotion)
    }
  }
}
