/*
 * Describes a GraphQL query for one shop's smart-tag page. It fetches the category's product-card
 * display flags, the tag texts and, optionally, a paged product list. The constructor properties
 * are the query variables. serializeVariables hands them to the generated variables adapter, and
 * adapter() returns the response adapter that parses the reply into the nested data classes below.
 * The companion constants supply the operation id, document and name that the Query overrides
 * return.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.graphql.api.adapter.Android_smartTagDataQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_smartTagDataQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.Android_smartTagDataQuerySelections
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.PriceDisplayType
import com.torlanix.graphql.api.type.SalePageGroupIconStyle
import com.torlanix.graphql.api.type.SmartTagPageType

/**
 * Optional.Absent leaves a variable out of the request entirely, while Optional.Present(null)
 * sends an explicit null; so the three trailing variables are omitted unless the caller sets them.
 */
data class Android_smartTagDataQuery(
    val shopId: Int,
    val pageType: SmartTagPageType,
    val primaryKey: String,
    val isLoadProductInfo: Boolean,
    val paging: Optional<PagingInput?> = Optional.Absent,
    val sort: Optional<String?> = Optional.Absent,
    val includeSalePageGroup: Optional<Boolean?> = Optional.Absent
) : Query<Android_smartTagDataQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * obj() wraps the generated Data adapter so that it reads and writes the response as a JSON
   * object, and this one adapter decodes the whole response tree.
   */
  override fun adapter(): Adapter<Data> = Android_smartTagDataQuery_ResponseAdapter.Data.obj()

  /**
   * Variable writing is delegated so that Optional handling and custom scalar adapters are applied
   * in one generated place.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    Android_smartTagDataQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * The root field is named data and typed as the schema's Query type, with the generated
   * selection tree attached for use when the response is stored in or read from a normalized
   * cache.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  ).selections(Android_smartTagDataQuerySelections.__root).build()

  /**
   * smartTag is non-null and shopCategory nullable, following the nullability in the query's
   * schema.
   */
  data class Data(
    val shopCategory: ShopCategory?,
    val smartTag: SmartTag
  ) : Query.Data

  data class ShopCategory(
    val productCardAttribute: ProductCardAttribute?
  )

  data class ProductCardAttribute(
    val imgRatio: String?,
    val isFavButtonVisible: Boolean,
    val isShoppingCartButtonVisible: Boolean,
    val isSoldCountVisible: Boolean
  )

  data class SmartTag(
    val page: Page?
  )

  data class Page(
    val tags: List<Tag?>?,
    val productInfo: ProductInfo?
  )

  data class Tag(
    val text: String,
    val textList: List<String?>
  )

  data class ProductInfo(
    val productList: List<ProductList?>?,
    val paging: Paging?
  )

  data class ProductList(
    val id: Int?,
    val title: String?,
    val imageUrl: String?,
    val linkUrl: String?,
    val currency: String?,
    val salePrice: Double?,
    val suggestPrice: Double?,
    val isSoldOut: Boolean?,
    val soldOutActionType: String?,
    val isComingSoon: Boolean?,
    val sellingStartDateTime: NyTimestamp?,
    val priceDisplayType: PriceDisplayType?,
    val pairsPrice: Double?,
    val pairsPoints: Int?,
    val displayTags: List<DisplayTag?>?,
    val salePageGroup: SalePageGroup?,
    val promotionPrices: List<PromotionPrice?>?,
    val isRestricted: Boolean?,
    val listingStartDateTime: NyTimestamp?,
    val isShowSellingStartDateTime: Boolean?,
    val enableIsComingSoon: Boolean?,
    val metafields: MetaFieldModel?
  )

  /**
   * Each display tag keeps its __typename next to the DisplayTag fragment, which is declared on
   * DisplayTagGroup.
   */
  data class DisplayTag(
    val __typename: String,
    val displayTag: com.torlanix.graphql.api.fragment.DisplayTag
  )

  data class SalePageGroup(
    val groupTitle: String?,
    val groupIconStyle: SalePageGroupIconStyle?,
    val groupItems: List<GroupItem?>?
  )

  /**
   * The fragment fields (engine id, member collection, price, time window, label) are reached
   * through promotionPrice rather than copied here.
   */
  data class PromotionPrice(
    val __typename: String,
    val promotionPrice: com.torlanix.graphql.api.fragment.PromotionPrice
  )

  /**
   * Both fields are non-null, so a paging object that is present always carries next and length.
   */
  data class Paging(
    val next: Int,
    val length: Int
  )

  data class GroupItem(
    val salePageId: Int?,
    val itemTitle: String?,
    val itemUrl: String?
  )

  companion object {
    const val OPERATION_ID: String = "e92891da288fd919c48bb2c458ca5da7146aecb4c072f648851f38cc500e683b"

    // The document is the query text followed by its two fragment definitions, DisplayTag and
    // PromotionPrice, and the getter returns it on each call.
    val OPERATION_DOCUMENT: String
      get() = "query android_smartTagData(\$shopId: Int!, \$pageType: SmartTagPageType!, \$primaryKey: String!, \$isLoadProductInfo: Boolean!, \$paging: PagingInput, \$sort: String, \$includeSalePageGroup: Boolean) { shopCategory(shopId: \$shopId) { productCardAttribute { imgRatio isFavButtonVisible isShoppingCartButtonVisible isSoldCountVisible } } smartTag(shopId: \$shopId) { page(includeSalePageGroup: \$includeSalePageGroup, pageType: \$pageType, primaryKey: \$primaryKey, sort: \$sort, paging: \$paging) { tags { text textList } productInfo @include(if: \$isLoadProductInfo) { productList { id title imageUrl linkUrl currency salePrice suggestPrice isSoldOut soldOutActionType isComingSoon sellingStartDateTime priceDisplayType pairsPrice pairsPoints displayTags { __typename ...DisplayTag } salePageGroup { groupTitle groupIconStyle groupItems { salePageId itemTitle itemUrl } } promotionPrices { __typename ...PromotionPrice } isRestricted listingStartDateTime isShowSellingStartDateTime enableIsComingSoon metafields } paging { next length } } } } }  fragment DisplayTag on DisplayTagGroup { group keys { id startTime endTime picUrl { ratioOneToOne } } }  fragment PromotionPrice on PromotionPrice { promotionEngineId memberCollectionId price startDateTime endDateTime label }"

    // This matches the operation name declared inside OPERATION_DOCUMENT.
    const val OPERATION_NAME: String = "android_smartTagData"
  }
}
