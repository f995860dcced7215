/*
 * Converts the sale-page init query's JSON response into nested Data objects and back again. Data
 * holds a shop category and a list of layout templates, and ShopCategory nests product-card flags,
 * a sale page list and a promotion list. Each fromJson loops on selectName, fills local vars by
 * index, and builds the object once no listed name remains; each toJson writes the same names in a
 * fixed order. SalePageList, PromotionList and LayoutTemplate read only __typename themselves.
 * They then rewind the reader and hand the same object to a fragment adapter, which is why their
 * parents wrap them with obj(true), the buffered object adapter that makes rewinding possible.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.Android_getSalePageInit_v2Query
import com.torlanix.graphql.api.fragment.LayoutTemplateDataImpl_ResponseAdapter
import com.torlanix.graphql.api.fragment.PromotionImpl_ResponseAdapter
import com.torlanix.graphql.api.fragment.SalePageListResponseImpl_ResponseAdapter

object Android_getSalePageInit_v2Query_ResponseAdapter {
  object Data : Adapter<Android_getSalePageInit_v2Query.Data> {
    /**
     * A name's position in this list is the branch number selectName returns, so "layoutTemplate"
     * maps to 1; the order must match the when branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("shopCategory", "layoutTemplate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getSalePageInit_v2Query.Data {
      // Both fields start null and stay null if their key is absent, so Data is still built from
      // an object that has neither key.
      var shopCategory: Android_getSalePageInit_v2Query.ShopCategory? = null
      var layoutTemplate: List<Android_getSalePageInit_v2Query.LayoutTemplate?>? = null
      while (true) {
        // selectName returns -1 once no listed name remains in the object, which falls to else and
        // ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> shopCategory = ShopCategory.obj(false).nullable().fromJson(reader, customScalarAdapters)
          // The chain reads outer to inner: a nullable list of nullable, buffered LayoutTemplate
          // objects, so [null, {...}] yields a two-element list whose first entry is null.
          1 -> layoutTemplate = LayoutTemplate.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getSalePageInit_v2Query.Data(
        shopCategory = shopCategory,
        layoutTemplate = layoutTemplate
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getSalePageInit_v2Query.Data) {
      // Every field name is written even when its value is null; the nullable wrapper then emits a
      // JSON null.
      writer.name("shopCategory")
      ShopCategory.obj(false).nullable().toJson(writer, customScalarAdapters, value.shopCategory)
      writer.name("layoutTemplate")
      LayoutTemplate.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.layoutTemplate)
    }
  }

  object ShopCategory : Adapter<Android_getSalePageInit_v2Query.ShopCategory> {
    val RESPONSE_NAMES: List<String> = listOf("productCardAttribute", "salePageList", "promotionList")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getSalePageInit_v2Query.ShopCategory {
      var productCardAttribute: Android_getSalePageInit_v2Query.ProductCardAttribute? = null
      var salePageList: Android_getSalePageInit_v2Query.SalePageList? = null
      var promotionList: List<Android_getSalePageInit_v2Query.PromotionList?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) reads ProductCardAttribute straight from the stream, because it has no
          // fragment and never rewinds.
          0 -> productCardAttribute = ProductCardAttribute.obj(false).nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the whole object so SalePageList.fromJson can rewind and read it a
          // second time for its fragment.
          1 -> salePageList = SalePageList.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> promotionList = PromotionList.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getSalePageInit_v2Query.ShopCategory(
        productCardAttribute = productCardAttribute,
        salePageList = salePageList,
        promotionList = promotionList
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getSalePageInit_v2Query.ShopCategory) {
      writer.name("productCardAttribute")
      ProductCardAttribute.obj(false).nullable().toJson(writer, customScalarAdapters, value.productCardAttribute)
      writer.name("salePageList")
      SalePageList.obj(true).nullable().toJson(writer, customScalarAdapters, value.salePageList)
      writer.name("promotionList")
      PromotionList.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.promotionList)
    }
  }

  object ProductCardAttribute : Adapter<Android_getSalePageInit_v2Query.ProductCardAttribute> {
    val RESPONSE_NAMES: List<String> = listOf("isFavButtonVisible", "isShoppingCartButtonVisible", "isSoldCountVisible", "imgRatio")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getSalePageInit_v2Query.ProductCardAttribute {
      var isFavButtonVisible: Boolean? = null
      var isShoppingCartButtonVisible: Boolean? = null
      var isSoldCountVisible: Boolean? = null
      var imgRatio: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isFavButtonVisible = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> isShoppingCartButtonVisible = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> isSoldCountVisible = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts a JSON null here, unlike the BooleanAdapter reads above.
          3 -> imgRatio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The three flags are non-null in the model, so missingField raises an error if any of them
      // was absent; only imgRatio may stay null.
      return Android_getSalePageInit_v2Query.ProductCardAttribute(
        isFavButtonVisible = isFavButtonVisible ?: missingField(reader, "isFavButtonVisible"),
        isShoppingCartButtonVisible = isShoppingCartButtonVisible ?: missingField(reader, "isShoppingCartButtonVisible"),
        isSoldCountVisible = isSoldCountVisible ?: missingField(reader, "isSoldCountVisible"),
        imgRatio = imgRatio
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getSalePageInit_v2Query.ProductCardAttribute) {
      writer.name("isFavButtonVisible")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isFavButtonVisible)
      writer.name("isShoppingCartButtonVisible")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isShoppingCartButtonVisible)
      writer.name("isSoldCountVisible")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isSoldCountVisible)
      writer.name("imgRatio")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imgRatio)
    }
  }

  object SalePageList : Adapter<Android_getSalePageInit_v2Query.SalePageList> {
    /**
     * Only __typename is named here, so every other key is skipped in this pass and read by the
     * fragment adapter after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getSalePageInit_v2Query.SalePageList {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding goes back to the start of the buffered object, which relies on the caller having
      // wrapped this adapter with obj(true).
      reader.rewind()
      // The fragment adapter reads the fields of the same JSON object, so __typename and the
      // fragment describe one object.
      val salePageListResponse = SalePageListResponseImpl_ResponseAdapter.SalePageListResponse.fromJson(reader, customScalarAdapters)
      return Android_getSalePageInit_v2Query.SalePageList(
        __typename = __typename ?: missingField(reader, "__typename"),
        salePageListResponse = salePageListResponse
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getSalePageInit_v2Query.SalePageList) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // There is no beginObject here, so the fragment's fields go into the object already opened
      // by the obj wrapper, right after __typename.
      SalePageListResponseImpl_ResponseAdapter.SalePageListResponse.toJson(writer, customScalarAdapters, value.salePageListResponse)
    }
  }

  object PromotionList : Adapter<Android_getSalePageInit_v2Query.PromotionList> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getSalePageInit_v2Query.PromotionList {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      // Same two-pass read as SalePageList, with the promotion fragment reading the rewound
      // object; the parent ShopCategory supplies obj(true).
      val promotion = PromotionImpl_ResponseAdapter.Promotion.fromJson(reader, customScalarAdapters)
      return Android_getSalePageInit_v2Query.PromotionList(
        __typename = __typename ?: missingField(reader, "__typename"),
        promotion = promotion
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getSalePageInit_v2Query.PromotionList) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PromotionImpl_ResponseAdapter.Promotion.toJson(writer, customScalarAdapters, value.promotion)
    }
  }

  object LayoutTemplate : Adapter<Android_getSalePageInit_v2Query.LayoutTemplate> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getSalePageInit_v2Query.LayoutTemplate {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      // Data wraps LayoutTemplate with obj(true), which lets this fragment read start again from
      // the beginning of each list element.
      val layoutTemplateData = LayoutTemplateDataImpl_ResponseAdapter.LayoutTemplateData.fromJson(reader, customScalarAdapters)
      return Android_getSalePageInit_v2Query.LayoutTemplate(
        __typename = __typename ?: missingField(reader, "__typename"),
        layoutTemplateData = layoutTemplateData
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getSalePageInit_v2Query.LayoutTemplate) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same object as __typename, so the output stays
      // one flat object per template.
      LayoutTemplateDataImpl_ResponseAdapter.LayoutTemplateData.toJson(writer, customScalarAdapters, value.layoutTemplateData)
    }
  }
}
