/*
 * Describes, as nested Apollo selection lists, the shape of a query that reads a shop category,
 * that category's sale-page list and the tags of that list. Each private list is the child
 * selection set of one field in the list below it, so the tree runs __root to shopCategory to
 * salePageList to tags and then to an ItemTag fragment. Only __root is exposed. Arguments are
 * bound to operation variables by name, so each CompiledVariable name must match a variable the
 * operation declares.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.torlanix.graphql.api.fragment.selections.ProductTagSelections
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.type.ItemTag
import com.torlanix.graphql.api.type.Query
import com.torlanix.graphql.api.type.SalePageListResponse
import com.torlanix.graphql.api.type.ShopCategory

/**
 * Holds only immutable lists. Object initializers run top to bottom, so each child list is
 * declared above the list that embeds it.
 */
public object Android_getBrandSalePageTagsQuerySelections {
  /**
   * This is the selection set of each tag. __typename is requested alongside the fragment so a
   * response object can be checked against the ItemTag type condition, and the fragment's fields
   * come entirely from ProductTagSelections.__root.
   */
  private val __tags: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ItemTag",
      possibleTypes = listOf(
        "ItemTag"
      )
    ).selections(
      selections = ProductTagSelections.__root
    ).build()
  )

  /**
   * The tags field carries no notNull(), so a null tags value is accepted here. When tags is
   * present, its sub-selection is __tags.
   */
  private val __salePageList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "tags",
      type = ItemTag.type
    ).selections(__tags)
    .build()
  )

  /**
   * Every salePageList argument except origin takes its value from an operation variable. Origin
   * is the fixed literal "BrandPage", so callers cannot change it through variables. salePageList
   * itself is a nullable SalePageListResponse.
   */
  private val __shopCategory: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "salePageList",
      type = SalePageListResponse.type
    ).arguments(listOf(
      CompiledArgument.Builder(ShopCategory.__salePageList_isCuratorable)
        .value(CompiledVariable("salePageListIsCuratorable"))
        .build(),
      CompiledArgument.Builder(ShopCategory.__salePageList_locationId)
        .value(CompiledVariable("locationId"))
        .build(),
      CompiledArgument.Builder(ShopCategory.__salePageList_maxCount)
        .value(CompiledVariable("salePageListCount"))
        .build(),
      CompiledArgument.Builder(ShopCategory.__salePageList_maxPrice)
        .value(CompiledVariable("maxPrice"))
        .build(),
      CompiledArgument.Builder(ShopCategory.__salePageList_minPrice)
        .value(CompiledVariable("minPrice"))
        .build(),
      CompiledArgument.Builder(ShopCategory.__salePageList_orderBy)
        .value(CompiledVariable("salePageListOrderBy"))
        .build(),
      CompiledArgument.Builder(ShopCategory.__salePageList_origin)
        .value("BrandPage")
        .build(),
      CompiledArgument.Builder(ShopCategory.__salePageList_payType)
        .value(CompiledVariable("payType"))
        .build(),
      CompiledArgument.Builder(ShopCategory.__salePageList_serviceType)
        .value(CompiledVariable("serviceType"))
        .build(),
      CompiledArgument.Builder(ShopCategory.__salePageList_shippingType)
        .value(CompiledVariable("shippingType"))
        .build(),
      CompiledArgument.Builder(ShopCategory.__salePageList_startIndex)
        .value(CompiledVariable("salePageListStartIndex"))
        .build(),
      CompiledArgument.Builder(ShopCategory.__salePageList_tagFilters)
        .value(CompiledVariable("tagFilters"))
        .build(),
      CompiledArgument.Builder(ShopCategory.__salePageList_tagShowMore)
        .value(CompiledVariable("tagShowMore"))
        .build()
    )).selections(__salePageList)
    .build()
  )

  /**
   * This is the only public entry. shopCategory is selected with categoryId and shopId bound to
   * the same-named variables, and its nullable ShopCategory result leads into __shopCategory.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "shopCategory",
      type = ShopCategory.type
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__shopCategory_categoryId)
        .value(CompiledVariable("categoryId"))
        .build(),
      CompiledArgument.Builder(Query.__shopCategory_shopId)
        .value(CompiledVariable("shopId"))
        .build()
    )).selections(__shopCategory)
    .build()
  )
}
