/*
 * Describes, as a static tree of Apollo compiled selections, the fields a sale-page paging query
 * requests. The query root asks for a shopCategory field, inside it a salePageList field, and
 * inside that the shared SalePageListResponse fragment. Field arguments are bound to operation
 * variables by name, so the runtime, such as the normalized cache, can resolve them against the
 * variables of each execution. The nested lists are built child first and linked upward through
 * selections(), ending in __root, the only public entry.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.fragment.selections.SalePageListResponseSelections
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.type.Query
import com.torlanix.graphql.api.type.SalePageListResponse
import com.torlanix.graphql.api.type.ShopCategory

object Android_getSalePagePagingQuerySelections {
    /**
     * __typename is selected next to the fragment so that, when a response is read, the returned
     * type can be checked against possibleTypes. The fragment's fields apply only when that type
     * is SalePageListResponse. Its fields come from SalePageListResponseSelections, so any change
     * to that fragment flows into this query.
     */
    private val __salePageList: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "SalePageListResponse",
            possibleTypes = listOf("SalePageListResponse")
        )
            .selections(SalePageListResponseSelections.__root)
            .build()
    )

    /**
     * Each argument pairs a schema argument of ShopCategory.salePageList with an operation
     * variable, and the names need not match: maxCount reads salePageListCount and startIndex
     * reads salePageListStartIndex. With salePageListStartIndex 20 and salePageListCount 10, the
     * field resolves to startIndex 20 and maxCount 10. Resolved arguments are part of the default
     * field cache key, so each page lands in a separate cache entry. Variable names here must
     * match the variables the operation declares.
     */
    private val __shopCategory: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "salePageList",
            type = SalePageListResponse.type
        )
            .arguments(
                listOf(
                    CompiledArgument.Builder(ShopCategory.__salePageList_includeSalePageGroup)
                        .value(CompiledVariable("includeSalePageGroup"))
                        .build(),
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
                )
            )
            .selections(__salePageList)
            .build()
    )

    /**
     * Entry point: a single shopCategory field addressed by the categoryId and shopId variables.
     * It comes last because object properties initialize in declaration order, and it refers to
     * __shopCategory, which in turn refers to __salePageList.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "shopCategory",
            type = ShopCategory.type
        )
            .arguments(
                listOf(
                    CompiledArgument.Builder(Query.__shopCategory_categoryId)
                        .value(CompiledVariable("categoryId"))
                        .build(),
                    CompiledArgument.Builder(Query.__shopCategory_shopId)
                        .value(CompiledVariable("shopId"))
                        .build()
                )
            )
            .selections(__shopCategory)
            .build()
    )
}
