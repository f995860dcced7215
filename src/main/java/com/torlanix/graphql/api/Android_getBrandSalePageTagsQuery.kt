/*
 * Defines a GraphQL query that fetches the product tag groups of a shop category's sale page list,
 * using shop and category ids, paging values and optional filters. An instance holds the
 * variables, and serializeVariables passes itself to the variables adapter, which writes them as
 * JSON. adapter() parses the reply into the nested chain Data, ShopCategory, SalePageList and
 * Tags, any of which may be null. rootField links the reply to the generated selections, and the
 * companion constants supply the id, text and name that the three accessors return.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.adapter.Android_getBrandSalePageTagsQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_getBrandSalePageTagsQuery_VariablesAdapter
import com.torlanix.graphql.api.fragment.ProductTag
import com.torlanix.graphql.api.selections.Android_getBrandSalePageTagsQuerySelections
import com.torlanix.graphql.api.type.ItemTagFilter
import java.io.IOException

/**
 * The four plain Int parameters match the document's non-null Int! variables. For each Optional
 * parameter, Absent leaves the variable unset, while Present(null) sets it to an explicit null.
 */
data class Android_getBrandSalePageTagsQuery(
    val shopId: Int,
    val categoryId: Int,
    val salePageListOrderBy: Optional<String?> = Optional.Absent,
    val salePageListIsCuratorable: Optional<Boolean?> = Optional.Absent,
    val salePageListStartIndex: Int,
    val salePageListCount: Int,
    val locationId: Optional<Int?> = Optional.Absent,
    val shippingType: Optional<List<String>?> = Optional.Absent,
    val serviceType: Optional<String?> = Optional.Absent,
    val tagFilters: Optional<List<ItemTagFilter?>?> = Optional.Absent,
    val tagShowMore: Optional<Boolean?> = Optional.Absent,
    val maxPrice: Optional<Double?> = Optional.Absent,
    val minPrice: Optional<Double?> = Optional.Absent,
    val payType: Optional<List<String>?> = Optional.Absent
) : Query<Android_getBrandSalePageTagsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Suppress("UNCHECKED_CAST")
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  )
      .selections(selections = Android_getBrandSalePageTagsQuerySelections.__root)
      .build()

  /**
   * obj() wraps the generated object adapter so that it can be returned as an Adapter<Data>.
   */
  override fun adapter(): Adapter<Data> = Android_getBrandSalePageTagsQuery_ResponseAdapter.Data.obj()

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // withDefaultValues is passed through unchanged, so the adapter decides how default values are
    // written.
    Android_getBrandSalePageTagsQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * Folds every constructor parameter into the hash in declaration order, using the usual
   * multiply-by-31 step. Int fields are added directly and overflow simply wraps. For example,
   * with shopId 1 and categoryId 2, the second step gives 31 * 1 + 2 = 33. Equal variables
   * therefore give equal hashes.
   */
  override fun hashCode(): Int {
    var result = shopId
    result = 31 * result + categoryId
    result = 31 * result + salePageListOrderBy.hashCode()
    result = 31 * result + salePageListIsCuratorable.hashCode()
    result = 31 * result + salePageListStartIndex
    result = 31 * result + salePageListCount
    result = 31 * result + locationId.hashCode()
    result = 31 * result + shippingType.hashCode()
    result = 31 * result + serviceType.hashCode()
    result = 31 * result + tagFilters.hashCode()
    result = 31 * result + tagShowMore.hashCode()
    result = 31 * result + maxPrice.hashCode()
    result = 31 * result + minPrice.hashCode()
    result = 31 * result + payType.hashCode()
    return result
  }

  data class Data(
    val shopCategory: ShopCategory?
  ) : Query.Data

  data class ShopCategory(
    val salePageList: SalePageList?
  )

  data class SalePageList(
    val tags: Tags?
  )

  /**
   * __typename is read next to the fragment fields so that productTag can be parsed from the same
   * tags object.
   */
  data class Tags(
    val __typename: String,
    val productTag: ProductTag
  )

  companion object {
    const val OPERATION_ID: String =
        "ef1a1c1a1786e79e0ab889982b5eaf0c3336f477722e05c2e80e77957655d843"

    /**
     * origin is fixed to BrandPage in the query text, so callers cannot set it. The ProductTag
     * fragment text is appended after the query so that the spread in tags resolves.
     */
    val OPERATION_DOCUMENT: String =
        "query android_getBrandSalePageTags(\$shopId: Int!, \$categoryId: Int!, \$salePageListOrderBy: String, \$salePageListIsCuratorable: Boolean, \$salePageListStartIndex: Int!, \$salePageListCount: Int!, \$locationId: Int, \$shippingType: [String!], \$serviceType: String, \$tagFilters: [ItemTagFilter], \$tagShowMore: Boolean, \$maxPrice: Float, \$minPrice: Float, \$payType: [String!]) { shopCategory(shopId: \$shopId, categoryId: \$categoryId) { salePageList(startIndex: \$salePageListStartIndex, maxCount: \$salePageListCount, orderBy: \$salePageListOrderBy, isCuratorable: \$salePageListIsCuratorable, locationId: \$locationId, shippingType: \$shippingType, serviceType: \$serviceType, tagFilters: \$tagFilters, tagShowMore: \$tagShowMore, maxPrice: \$maxPrice, minPrice: \$minPrice, payType: \$payType, origin: BrandPage) { tags { __typename ...ProductTag } } } }  fragment ProductTag on ItemTag { isGroupShowMore groups { groupDisplayName groupId isKeyShowMore keys { keyDisplayName keyId } } }"

    const val OPERATION_NAME: String = "android_getBrandSalePageTags"
  }
}
