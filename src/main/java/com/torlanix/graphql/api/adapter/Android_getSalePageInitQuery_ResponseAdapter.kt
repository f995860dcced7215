/*
 * Converts the JSON response of the sale-page init query to and from the nested Kotlin classes of
 * Android_getSalePageInitQuery, with one adapter object per level of the response tree. Each
 * fromJson matches incoming field names against its RESPONSE_NAMES and keeps values in local vars
 * until selectName stops returning a listed index, then builds the result. Each toJson writes the
 * same fields back in a fixed order. Data hands off to ShopCategory and LayoutTemplate, and
 * ShopCategory hands off to CategoryMetaData, ProductCardAttribute and SalePageList. SalePageList
 * and LayoutTemplate read __typename, then rewind so a fragment adapter parses the same object
 * again, which requires their callers to wrap them with obj(true).
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.Android_getSalePageInitQuery
import com.torlanix.graphql.api.fragment.LayoutTemplateData
import com.torlanix.graphql.api.fragment.LayoutTemplateDataImpl_ResponseAdapter
import com.torlanix.graphql.api.fragment.SalePageListResponse
import com.torlanix.graphql.api.fragment.SalePageListResponseImpl_ResponseAdapter
import java.io.IOException

/**
 * Groups the per-level adapters so that nested types can refer to each other by their short names,
 * such as ShopCategory or LayoutTemplate.
 */
public object Android_getSalePageInitQuery_ResponseAdapter {
  public object Data : Adapter<Android_getSalePageInitQuery.Data> {
    /**
     * The index of each name is the branch number in fromJson, so reordering this list without
     * reordering the when branches would store values in the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("shopCategory", "layoutTemplate")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getSalePageInitQuery.Data {
      var shopCategory: Android_getSalePageInitQuery.ShopCategory? = null
      var layoutTemplate: List<Android_getSalePageInitQuery.LayoutTemplate?>? = null
      while(true) {
        // A name that is not listed gives an index outside 0 and 1, which falls to the else branch
        // and ends the object.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> shopCategory = ShopCategory.obj().nullable().fromJson(reader, customScalarAdapters)
          // The list and each of its elements may be null, for example [null, {...}] gives a
          // two-item list whose first entry is null; obj(true) buffers every element because
          // LayoutTemplate.fromJson rewinds.
          1 -> layoutTemplate = LayoutTemplate.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> return Android_getSalePageInitQuery.Data(
            shopCategory = shopCategory,
            layoutTemplate = layoutTemplate
          )
        }
      }
    }

    /**
     * Writes only the name/value pairs; the surrounding object braces are expected to come from
     * the caller or from obj().
     */
    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getSalePageInitQuery.Data
    ) {
      writer.name("shopCategory")
      ShopCategory.obj().nullable().toJson(writer, customScalarAdapters, value.shopCategory)
      writer.name("layoutTemplate")
      // The adapter chain mirrors the one in fromJson, so a null list writes JSON null and null
      // elements write null entries.
      LayoutTemplate.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.layoutTemplate)
    }
  }

  public object ShopCategory : Adapter<Android_getSalePageInitQuery.ShopCategory> {
    public val RESPONSE_NAMES: List<String> = listOf("categoryMetaData", "productCardAttribute",
        "salePageList")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getSalePageInitQuery.ShopCategory {
      var categoryMetaData: Android_getSalePageInitQuery.CategoryMetaData? = null
      var productCardAttribute: Android_getSalePageInitQuery.ProductCardAttribute? = null
      var salePageList: Android_getSalePageInitQuery.SalePageList? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> categoryMetaData = CategoryMetaData.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> productCardAttribute = ProductCardAttribute.obj().nullable().fromJson(reader, customScalarAdapters)
          // Buffering is required here because SalePageList.fromJson rewinds the reader to hand
          // the whole object to the fragment adapter.
          2 -> salePageList = SalePageList.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> return Android_getSalePageInitQuery.ShopCategory(
            categoryMetaData = categoryMetaData,
            productCardAttribute = productCardAttribute,
            salePageList = salePageList
          )
        }
      }
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getSalePageInitQuery.ShopCategory
    ) {
      writer.name("categoryMetaData")
      CategoryMetaData.obj().nullable().toJson(writer, customScalarAdapters, value.categoryMetaData)
      writer.name("productCardAttribute")
      ProductCardAttribute.obj().nullable().toJson(writer, customScalarAdapters, value.productCardAttribute)
      writer.name("salePageList")
      SalePageList.obj(true).nullable().toJson(writer, customScalarAdapters, value.salePageList)
    }
  }

  public object CategoryMetaData : Adapter<Android_getSalePageInitQuery.CategoryMetaData> {
    public val RESPONSE_NAMES: List<String> = listOf("categoryFilter")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getSalePageInitQuery.CategoryMetaData {
      // A missing categoryFilter is allowed and yields null.
      var categoryFilter: Android_getSalePageInitQuery.CategoryFilter? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> categoryFilter = CategoryFilter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> return Android_getSalePageInitQuery.CategoryMetaData(
            categoryFilter = categoryFilter
          )
        }
      }
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getSalePageInitQuery.CategoryMetaData
    ) {
      writer.name("categoryFilter")
      CategoryFilter.obj().nullable().toJson(writer, customScalarAdapters, value.categoryFilter)
    }
  }

  public object CategoryFilter : Adapter<Android_getSalePageInitQuery.CategoryFilter> {
    public val RESPONSE_NAMES: List<String> = listOf("isEnableShopAttribute")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getSalePageInitQuery.CategoryFilter {
      // Stays null when the key is absent or its value is JSON null, since NullableBooleanAdapter
      // accepts null.
      var isEnableShopAttribute: Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isEnableShopAttribute = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> return Android_getSalePageInitQuery.CategoryFilter(
            isEnableShopAttribute = isEnableShopAttribute
          )
        }
      }
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getSalePageInitQuery.CategoryFilter
    ) {
      writer.name("isEnableShopAttribute")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEnableShopAttribute)
    }
  }

  public object ProductCardAttribute : Adapter<Android_getSalePageInitQuery.ProductCardAttribute> {
    /**
     * The first three names are non-null booleans and imgRatio is a nullable string, which is why
     * the parsing below uses different adapters.
     */
    public val RESPONSE_NAMES: List<String> = listOf("isFavButtonVisible",
        "isShoppingCartButtonVisible", "isSoldCountVisible", "imgRatio")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getSalePageInitQuery.ProductCardAttribute {
      var isFavButtonVisible: Boolean? = null
      var isShoppingCartButtonVisible: Boolean? = null
      var isSoldCountVisible: Boolean? = null
      var imgRatio: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter expects a real boolean, so a JSON null here fails during the read
          // rather than leaving the var null.
          0 -> isFavButtonVisible = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> isShoppingCartButtonVisible = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> isSoldCountVisible = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> imgRatio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each required flag that never appeared in the object makes missingField throw, naming the
      // field; an object holding only imgRatio fails on isFavButtonVisible first.
      return Android_getSalePageInitQuery.ProductCardAttribute(
        isFavButtonVisible = isFavButtonVisible ?: missingField(reader, "isFavButtonVisible"),
        isShoppingCartButtonVisible = isShoppingCartButtonVisible ?: missingField(reader, "isShoppingCartButtonVisible"),
        isSoldCountVisible = isSoldCountVisible ?: missingField(reader, "isSoldCountVisible"),
        imgRatio = imgRatio
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getSalePageInitQuery.ProductCardAttribute
    ) {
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

  public object SalePageList : Adapter<Android_getSalePageInitQuery.SalePageList> {
    /**
     * Only __typename is read directly; every other field of this object comes from the
     * SalePageListResponse fragment.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getSalePageInitQuery.SalePageList {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // __typename must be a non-null string; when it is absent, missingField below throws
          // after the fragment has been parsed.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the same buffered object again from its start
      reader.rewind()
      // The fragment adapter consumes the rest of the object after the rewind, so nothing else may
      // read from the reader between the rewind and this call.
      val fragments_salePageListResponse: SalePageListResponse = SalePageListResponseImpl_ResponseAdapter.SalePageListResponse.fromJson(reader, customScalarAdapters)

      return Android_getSalePageInitQuery.SalePageList(
        __typename = __typename ?: missingField(reader, "__typename"),
        salePageListResponse = fragments_salePageListResponse
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getSalePageInitQuery.SalePageList
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its own fields into the same JSON object right after __typename,
      // without a separate name, so the output stays one flat object.
      SalePageListResponseImpl_ResponseAdapter.SalePageListResponse.toJson(writer, customScalarAdapters, value.salePageListResponse)
    }
  }

  public object LayoutTemplate : Adapter<Android_getSalePageInitQuery.LayoutTemplate> {
    /**
     * As with SalePageList, the type name is the only field read here and the rest is delegated to
     * the LayoutTemplateData fragment.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getSalePageInitQuery.LayoutTemplate {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the same buffered object again from its start
      reader.rewind()
      val fragments_layoutTemplateData: LayoutTemplateData = LayoutTemplateDataImpl_ResponseAdapter.LayoutTemplateData.fromJson(reader, customScalarAdapters)

      return Android_getSalePageInitQuery.LayoutTemplate(
        __typename = __typename ?: missingField(reader, "__typename"),
        layoutTemplateData = fragments_layoutTemplateData
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getSalePageInitQuery.LayoutTemplate
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields into the current object after __typename, mirroring how
      // fromJson splits the same object.
      LayoutTemplateDataImpl_ResponseAdapter.LayoutTemplateData.toJson(writer, customScalarAdapters, value.layoutTemplateData)
    }
  }
}
