/*
 * Converts the JSON of the smart tag query's response into Android_smartTagDataQuery value
 * objects, and converts those objects back to JSON. Each nested object in the response has its own
 * adapter object here. Its fromJson walks the field names with selectName and sends each index to
 * a scalar, enum, custom scalar or nested adapter. It then builds the value, and missingField
 * throws if a required field never arrived. The tree runs Data → ShopCategory →
 * ProductCardAttribute and Data → SmartTag → Page → Tag or ProductInfo → ProductList or Paging,
 * and ProductList branches out to DisplayTag, PromotionPrice and SalePageGroup → GroupItem.
 * DisplayTag and PromotionPrice read their __typename, rewind, and hand the same object to a
 * fragment adapter, so ProductList reads them through the buffered obj(true).
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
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
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.graphql.api.fragment.DisplayTagImpl_ResponseAdapter
import com.torlanix.graphql.api.fragment.PromotionPriceImpl_ResponseAdapter
import com.torlanix.graphql.api.type.Metafields
import com.torlanix.graphql.api.type.PriceDisplayType
import com.torlanix.graphql.api.type.SalePageGroupIconStyle
import com.torlanix.graphql.api.type.TimeStamp
import com.torlanix.graphql.api.type.adapter.PriceDisplayType_ResponseAdapter
import com.torlanix.graphql.api.type.adapter.SalePageGroupIconStyle_ResponseAdapter

/**
 * Holds one adapter object per selection set of the query. The objects keep no state beyond their
 * constant RESPONSE_NAMES lists, so each instance serves every read and write.
 */
public object Android_smartTagDataQuery_ResponseAdapter {
  /**
   * Root adapter that reads the two top-level fields of the response data object.
   */
  public object Data : Adapter<Android_smartTagDataQuery.Data> {
    /**
     * Works on the fields of an object the caller has already opened and does not begin or end the
     * object itself, which is why child objects are reached through obj().
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_smartTagDataQuery.Data {
      // Both locals start as null, so a key absent from the JSON keeps null: shopCategory accepts
      // that, while smartTag leads to missingField below.
      var shopCategory: Android_smartTagDataQuery.ShopCategory? = null
      var smartTag: Android_smartTagDataQuery.SmartTag? = null
      // Each pass handles one field, and the index from selectName is the name's position in
      // RESPONSE_NAMES, so 0 is "shopCategory" and 1 is "smartTag". Any other result ends the
      // loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> shopCategory = ShopCategory.obj().nullable().fromJson(reader, customScalarAdapters)
          // smartTag is read without nullable(), so a JSON null here is not mapped to null the way
          // shopCategory's is.
          1 -> smartTag = SmartTag.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // missingField throws when smartTag was never read, so a Data value is only built once the
      // required field came through.
      return Android_smartTagDataQuery.Data(
        shopCategory = shopCategory,
        smartTag = smartTag ?: missingField(reader, "smartTag")
      )
    }

    /**
     * Writes shopCategory before smartTag and writes it even when null, so the output always
     * carries both keys.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_smartTagDataQuery.Data,
    ) {
      writer.name("shopCategory")
      ShopCategory.obj().nullable().toJson(writer, customScalarAdapters, value.shopCategory)
      writer.name("smartTag")
      SmartTag.obj().toJson(writer,
          customScalarAdapters, value.smartTag)
    }

    /**
     * The order here must match the when branches in fromJson; swapping the names without swapping
     * the branches would route shopCategory's JSON into smartTag.
     */
    public val RESPONSE_NAMES: List<String> = listOf("shopCategory", "smartTag")
  }

  /**
   * Reads one element of ProductList.displayTags, an object holding a __typename plus the fields
   * of the display-tag fragment, both taken from the same JSON object.
   */
  public object DisplayTag : Adapter<Android_smartTagDataQuery.DisplayTag> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_smartTagDataQuery.DisplayTag {
      // Only __typename is listed here, and the rest of the object's keys are left for the
      // fragment adapter after the rewind.
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind moves the reader back to the start of the current object so the fragment adapter
      // sees its keys again. This relies on ProductList reading displayTags through
      // DisplayTag.obj(true), which buffers the object.
      reader.rewind()
      // The fragment adapter builds its own value from the same keys, and that value is kept as
      // the separate displayTag property.
      val displayTag = DisplayTagImpl_ResponseAdapter.DisplayTag.fromJson(reader,
          customScalarAdapters)
      // __typename is checked only after the fragment read, so a missing __typename still throws,
      // but only once the fragment adapter has already run.
      return Android_smartTagDataQuery.DisplayTag(
        __typename = __typename ?: missingField(reader, "__typename"),
        displayTag = displayTag
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_smartTagDataQuery.DisplayTag,
    ) {
      // __typename and the fragment's fields go into one JSON object with __typename first,
      // mirroring how fromJson reads them from a single object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      DisplayTagImpl_ResponseAdapter.DisplayTag.toJson(writer, customScalarAdapters,
          value.displayTag)
    }

    public val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * A wrapper whose only selected field is productCardAttribute; an absent key and a JSON null
   * both give a null attribute.
   */
  public object ShopCategory : Adapter<Android_smartTagDataQuery.ShopCategory> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_smartTagDataQuery.ShopCategory {
      var productCardAttribute: Android_smartTagDataQuery.ProductCardAttribute? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> productCardAttribute = ProductCardAttribute.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return Android_smartTagDataQuery.ShopCategory(
        productCardAttribute = productCardAttribute
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_smartTagDataQuery.ShopCategory,
    ) {
      writer.name("productCardAttribute")
      ProductCardAttribute.obj().nullable().toJson(writer, customScalarAdapters,
          value.productCardAttribute)
    }

    public val RESPONSE_NAMES: List<String> = listOf("productCardAttribute")
  }

  /**
   * imgRatio may be null, but the three visibility flags are required Booleans.
   */
  public object ProductCardAttribute : Adapter<Android_smartTagDataQuery.ProductCardAttribute> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_smartTagDataQuery.ProductCardAttribute {
      var imgRatio: String? = null
      var isFavButtonVisible: Boolean? = null
      var isShoppingCartButtonVisible: Boolean? = null
      var isSoldCountVisible: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> imgRatio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // BooleanAdapter has no nullable() wrapper, so a JSON null for these flags is not mapped
          // to null. An absent key leaves the local null, which makes the constructor call below
          // throw through missingField.
          1 -> isFavButtonVisible = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> isShoppingCartButtonVisible = BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          3 -> isSoldCountVisible = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The required flags are checked in argument order. For example, with isFavButtonVisible and
      // isSoldCountVisible both absent, the exception names isFavButtonVisible.
      return Android_smartTagDataQuery.ProductCardAttribute(
        imgRatio = imgRatio,
        isFavButtonVisible = isFavButtonVisible ?: missingField(reader, "isFavButtonVisible"),
        isShoppingCartButtonVisible = isShoppingCartButtonVisible ?: missingField(reader,
            "isShoppingCartButtonVisible"),
        isSoldCountVisible = isSoldCountVisible ?: missingField(reader, "isSoldCountVisible")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_smartTagDataQuery.ProductCardAttribute,
    ) {
      writer.name("imgRatio")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imgRatio)
      writer.name("isFavButtonVisible")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isFavButtonVisible)
      writer.name("isShoppingCartButtonVisible")
      BooleanAdapter.toJson(writer, customScalarAdapters,
          value.isShoppingCartButtonVisible)
      writer.name("isSoldCountVisible")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isSoldCountVisible)
    }

    /**
     * Positions 0 to 3 map to imgRatio, isFavButtonVisible, isShoppingCartButtonVisible and
     * isSoldCountVisible in the when above.
     */
    public val RESPONSE_NAMES: List<String> = listOf("imgRatio", "isFavButtonVisible",
        "isShoppingCartButtonVisible", "isSoldCountVisible")
  }

  /**
   * Holds a single page; unlike Data.smartTag itself, a page that is absent or null is accepted
   * and stored as null.
   */
  public object SmartTag : Adapter<Android_smartTagDataQuery.SmartTag> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_smartTagDataQuery.SmartTag {
      var page: Android_smartTagDataQuery.Page? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> page = Page.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_smartTagDataQuery.SmartTag(
        page = page
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_smartTagDataQuery.SmartTag,
    ) {
      writer.name("page")
      Page.obj().nullable().toJson(writer, customScalarAdapters, value.page)
    }

    public val RESPONSE_NAMES: List<String> = listOf("page")
  }

  /**
   * Reads two optional children: the list of tags and the product block.
   */
  public object Page : Adapter<Android_smartTagDataQuery.Page> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_smartTagDataQuery.Page {
      var tags: List<Android_smartTagDataQuery.Tag?>? = null
      var productInfo: Android_smartTagDataQuery.ProductInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The adapter chain reads from the inside out. obj() reads one Tag object, nullable()
          // lets an element be null, list() reads the array, and the outer nullable() lets the
          // whole field be null, giving List<Tag?>?. For example, [{"text":"a","textList":[]},
          // null] becomes a two-element list whose second entry is null.
          0 -> tags = Tag.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> productInfo = ProductInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_smartTagDataQuery.Page(
        tags = tags,
        productInfo = productInfo
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_smartTagDataQuery.Page,
    ) {
      writer.name("tags")
      Tag.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.tags)
      writer.name("productInfo")
      ProductInfo.obj().nullable().toJson(writer, customScalarAdapters, value.productInfo)
    }

    public val RESPONSE_NAMES: List<String> = listOf("tags", "productInfo")
  }

  /**
   * Both text and textList are required; textList must be present and non-null, though its entries
   * may be null.
   */
  public object Tag : Adapter<Android_smartTagDataQuery.Tag> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_smartTagDataQuery.Tag {
      var text: String? = null
      var textList: List<String?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
          // There is no outer nullable() here, so a null array is not turned into null, while
          // ["a", null] yields a list holding "a" and null.
          1 -> textList = NullableStringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField fires on an absent key. For example, with only text sent, the text check
      // passes and the textList check throws.
      return Android_smartTagDataQuery.Tag(
        text = text ?: missingField(reader, "text"),
        textList = textList ?: missingField(reader, "textList")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_smartTagDataQuery.Tag,
    ) {
      writer.name("text")
      StringAdapter.toJson(writer, customScalarAdapters, value.text)
      writer.name("textList")
      NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.textList)
    }

    public val RESPONSE_NAMES: List<String> = listOf("text", "textList")
  }

  /**
   * Reads the page's product list and its paging block, both optional.
   */
  public object ProductInfo : Adapter<Android_smartTagDataQuery.ProductInfo> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_smartTagDataQuery.ProductInfo {
      var productList: List<Android_smartTagDataQuery.ProductList?>? = null
      var paging: Android_smartTagDataQuery.Paging? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Uses the same layering as Page.tags: nullable elements inside a nullable list.
          0 -> productList = ProductList.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> paging = Paging.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_smartTagDataQuery.ProductInfo(
        productList = productList,
        paging = paging
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_smartTagDataQuery.ProductInfo,
    ) {
      writer.name("productList")
      ProductList.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.productList)
      writer.name("paging")
      Paging.obj().nullable().toJson(writer, customScalarAdapters, value.paging)
    }

    public val RESPONSE_NAMES: List<String> = listOf("productList", "paging")
  }

  /**
   * Reads one product entry. Every field here is optional, so fromJson never calls missingField
   * and an absent key leaves its local null.
   */
  public object ProductList : Adapter<Android_smartTagDataQuery.ProductList> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_smartTagDataQuery.ProductList {
      var id: Int? = null
      var title: String? = null
      var imageUrl: String? = null
      var linkUrl: String? = null
      var currency: String? = null
      var salePrice: Double? = null
      var suggestPrice: Double? = null
      var isSoldOut: Boolean? = null
      var soldOutActionType: String? = null
      var isComingSoon: Boolean? = null
      var sellingStartDateTime: NyTimestamp? = null
      var priceDisplayType: PriceDisplayType? = null
      var pairsPrice: Double? = null
      var pairsPoints: Int? = null
      var displayTags: List<Android_smartTagDataQuery.DisplayTag?>? = null
      var salePageGroup: Android_smartTagDataQuery.SalePageGroup? = null
      var promotionPrices: List<Android_smartTagDataQuery.PromotionPrice?>? = null
      var isRestricted: Boolean? = null
      var listingStartDateTime: NyTimestamp? = null
      var isShowSellingStartDateTime: Boolean? = null
      var enableIsComingSoon: Boolean? = null
      var metafields: MetaFieldModel? = null
      // The index is a position in RESPONSE_NAMES. For example, 14 is "displayTags" and 21 is
      // "metafields", so inserting a name mid-list without renumbering would shift every later
      // branch.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> linkUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> currency = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> salePrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> suggestPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> isSoldOut = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          8 -> soldOutActionType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> isComingSoon = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // TimeStamp is a custom scalar, so its NyTimestamp adapter is looked up by type in the
          // CustomScalarAdapters passed in, and the decoded value depends on what is registered
          // there.
          10 -> sellingStartDateTime = customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader, customScalarAdapters)
          // Reads the enum through the generated PriceDisplayType adapter, with nullable() mapping
          // a JSON null to null before the enum adapter is reached.
          11 -> priceDisplayType = PriceDisplayType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          12 -> pairsPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          13 -> pairsPoints = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) requests a buffered object read, which DisplayTag.fromJson relies on when it
          // rewinds to pass the object to the fragment adapter.
          14 -> displayTags = DisplayTag.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          15 -> salePageGroup = SalePageGroup.obj().nullable().fromJson(reader, customScalarAdapters)
          // Uses the same buffered read as displayTags, because PromotionPrice.fromJson rewinds in
          // the same way.
          16 -> promotionPrices = PromotionPrice.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          17 -> isRestricted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          18 -> listingStartDateTime = customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader, customScalarAdapters)
          19 -> isShowSellingStartDateTime = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          20 -> enableIsComingSoon = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // metafields is another custom scalar, decoded into MetaFieldModel by the adapter the
          // CustomScalarAdapters holds for Metafields.
          21 -> metafields = customScalarAdapters.responseAdapterFor<MetaFieldModel>(Metafields.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All 22 values pass straight through with no defaults, so a null here means the key was
      // absent or null in the JSON.
      return Android_smartTagDataQuery.ProductList(
        id = id,
        title = title,
        imageUrl = imageUrl,
        linkUrl = linkUrl,
        currency = currency,
        salePrice = salePrice,
        suggestPrice = suggestPrice,
        isSoldOut = isSoldOut,
        soldOutActionType = soldOutActionType,
        isComingSoon = isComingSoon,
        sellingStartDateTime = sellingStartDateTime,
        priceDisplayType = priceDisplayType,
        pairsPrice = pairsPrice,
        pairsPoints = pairsPoints,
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
     * Writes all 22 keys in the same order as RESPONSE_NAMES, writing null for absent values. It
     * reuses the adapter chains from fromJson, so each key is encoded the way it is decoded.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_smartTagDataQuery.ProductList,
    ) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("linkUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.linkUrl)
      writer.name("currency")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.currency)
      writer.name("salePrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.salePrice)
      writer.name("suggestPrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters,
          value.suggestPrice)
      writer.name("isSoldOut")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSoldOut)
      writer.name("soldOutActionType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.soldOutActionType)
      writer.name("isComingSoon")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isComingSoon)
      writer.name("sellingStartDateTime")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer,
          customScalarAdapters, value.sellingStartDateTime)
      writer.name("priceDisplayType")
      PriceDisplayType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.priceDisplayType)
      writer.name("pairsPrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.pairsPrice)
      writer.name("pairsPoints")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.pairsPoints)
      writer.name("displayTags")
      // Writing needs no rewind, but the same obj(true) chain is used here as on the read path.
      DisplayTag.obj(true).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.displayTags)
      writer.name("salePageGroup")
      SalePageGroup.obj().nullable().toJson(writer, customScalarAdapters, value.salePageGroup)
      writer.name("promotionPrices")
      PromotionPrice.obj(true).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.promotionPrices)
      writer.name("isRestricted")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isRestricted)
      writer.name("listingStartDateTime")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer,
          customScalarAdapters, value.listingStartDateTime)
      writer.name("isShowSellingStartDateTime")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isShowSellingStartDateTime)
      writer.name("enableIsComingSoon")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.enableIsComingSoon)
      writer.name("metafields")
      customScalarAdapters.responseAdapterFor<MetaFieldModel>(Metafields.type).nullable().toJson(writer,
          customScalarAdapters, value.metafields)
    }

    /**
     * There are 22 names, indexes 0 to 21, matching the when branches in fromJson one for one.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "title", "imageUrl", "linkUrl",
        "currency", "salePrice", "suggestPrice", "isSoldOut", "soldOutActionType", "isComingSoon",
        "sellingStartDateTime", "priceDisplayType", "pairsPrice", "pairsPoints", "displayTags",
        "salePageGroup", "promotionPrices", "isRestricted", "listingStartDateTime",
        "isShowSellingStartDateTime", "enableIsComingSoon", "metafields")
  }

  /**
   * Like DisplayTag, reads a __typename plus a fragment value from one object in two passes.
   */
  public object PromotionPrice : Adapter<Android_smartTagDataQuery.PromotionPrice> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_smartTagDataQuery.PromotionPrice {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds to the start of the object so PromotionPriceImpl_ResponseAdapter reads all of it.
      // This relies on the buffered obj(true) read in ProductList.
      reader.rewind()
      val promotionPrice = PromotionPriceImpl_ResponseAdapter.PromotionPrice.fromJson(reader,
          customScalarAdapters)
      return Android_smartTagDataQuery.PromotionPrice(
        __typename = __typename ?: missingField(reader, "__typename"),
        promotionPrice = promotionPrice
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_smartTagDataQuery.PromotionPrice,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields follow __typename inside the same JSON object.
      PromotionPriceImpl_ResponseAdapter.PromotionPrice.toJson(writer, customScalarAdapters,
          value.promotionPrice)
    }

    public val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Reads one entry of a sale page group, whose three fields are all optional.
   */
  public object GroupItem : Adapter<Android_smartTagDataQuery.GroupItem> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_smartTagDataQuery.GroupItem {
      var salePageId: Int? = null
      var itemTitle: String? = null
      var itemUrl: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> salePageId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> itemTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> itemUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No field is required, so an empty object {} gives a GroupItem with all three values null.
      return Android_smartTagDataQuery.GroupItem(
        salePageId = salePageId,
        itemTitle = itemTitle,
        itemUrl = itemUrl
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_smartTagDataQuery.GroupItem,
    ) {
      writer.name("salePageId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.salePageId)
      writer.name("itemTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.itemTitle)
      writer.name("itemUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.itemUrl)
    }

    public val RESPONSE_NAMES: List<String> = listOf("salePageId", "itemTitle", "itemUrl")
  }

  /**
   * next and length are required non-null Ints, unlike the optional fields around this block.
   */
  public object Paging : Adapter<Android_smartTagDataQuery.Paging> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_smartTagDataQuery.Paging {
      var next: Int? = null
      var length: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // IntAdapter has no nullable() wrapper, so a JSON null is not accepted for either value.
          0 -> next = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> length = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, {"next":2} gives next = 2, and then the length check throws through
      // missingField.
      return Android_smartTagDataQuery.Paging(
        next = next ?: missingField(reader, "next"),
        length = length ?: missingField(reader, "length")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_smartTagDataQuery.Paging,
    ) {
      writer.name("next")
      IntAdapter.toJson(writer, customScalarAdapters, value.next)
      writer.name("length")
      IntAdapter.toJson(writer, customScalarAdapters, value.length)
    }

    public val RESPONSE_NAMES: List<String> = listOf("next", "length")
  }

  /**
   * Reads an optional title, an optional icon style enum, and an optional list of GroupItem
   * entries.
   */
  public object SalePageGroup : Adapter<Android_smartTagDataQuery.SalePageGroup> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_smartTagDataQuery.SalePageGroup {
      var groupTitle: String? = null
      var groupIconStyle: SalePageGroupIconStyle? = null
      var groupItems: List<Android_smartTagDataQuery.GroupItem?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> groupTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Reads the enum through the generated SalePageGroupIconStyle adapter, with nullable()
          // mapping a JSON null to null.
          1 -> groupIconStyle = SalePageGroupIconStyle_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          // Uses nullable elements inside a nullable list, as Page.tags does.
          2 -> groupItems = GroupItem.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return Android_smartTagDataQuery.SalePageGroup(
        groupTitle = groupTitle,
        groupIconStyle = groupIconStyle,
        groupItems = groupItems
      )
    }

    /**
     * Writes groupItems last, after the title and style, with null for any absent value.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_smartTagDataQuery.SalePageGroup,
    ) {
      writer.name("groupTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.groupTitle)
      writer.name("groupIconStyle")
      SalePageGroupIconStyle_ResponseAdapter.nullable().toJson(writer,
          customScalarAdapters, value.groupIconStyle)
      writer.name("groupItems")
      GroupItem.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.groupItems)
    }

    /**
     * Positions 0, 1 and 2 must stay in step with the when branches in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("groupTitle", "groupIconStyle", "groupItems")
  }
}
