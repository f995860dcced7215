package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledGraphQL
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.torlanix.graphql.api.fragment.selections.DisplayTagSelections
import com.torlanix.graphql.api.fragment.selections.PromotionPriceSelections
import com.torlanix.graphql.api.type.DisplayTagGroup
import com.torlanix.graphql.api.type.GraphQLBoolean
import com.torlanix.graphql.api.type.GraphQLFloat
import com.torlanix.graphql.api.type.GraphQLInt
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.type.Metafields
import com.torlanix.graphql.api.type.Paging
import com.torlanix.graphql.api.type.PriceDisplayType
import com.torlanix.graphql.api.type.PromotionPrice
import com.torlanix.graphql.api.type.Query
import com.torlanix.graphql.api.type.SalePageGroupData
import com.torlanix.graphql.api.type.SalePageGroupIconStyle
import com.torlanix.graphql.api.type.SalePageGroupItem
import com.torlanix.graphql.api.type.SalePageProductCardAttribute
import com.torlanix.graphql.api.type.ShopCategory
import com.torlanix.graphql.api.type.SmartTag
import com.torlanix.graphql.api.type.SmartTagCompoundTag
import com.torlanix.graphql.api.type.SmartTagPage
import com.torlanix.graphql.api.type.SmartTagProduct
import com.torlanix.graphql.api.type.SmartTagProductInfo
import com.torlanix.graphql.api.type.TimeStamp

/**
 * Selection tree for the smart-tag page query. Nested lists are declared before their parents
 * because each parent refers to them during object initialization.
 */
object Android_smartTagDataQuerySelections {
    /**
     * Card display flags for the shop category. imgRatio is declared with a different type wrapper
     * from the three visibility flags.
     */
    private val __productCardAttribute: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "imgRatio",
            type = GraphQLString.type
        ).c(),
        CompiledField.Builder(
            name = "isFavButtonVisible",
            type = CompiledGraphQL.b(GraphQLBoolean.type)
        ).c(),
        CompiledField.Builder(
            name = "isShoppingCartButtonVisible",
            type = CompiledGraphQL.b(GraphQLBoolean.type)
        ).c(),
        CompiledField.Builder(
            name = "isSoldCountVisible",
            type = CompiledGraphQL.b(GraphQLBoolean.type)
        ).c()
    )

    /**
     * shopCategory is fetched only for its productCardAttribute settings.
     */
    private val __shopCategory: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "productCardAttribute",
            type = SalePageProductCardAttribute.type
        ).e(__productCardAttribute).c()
    )

    /**
     * A compound tag carries both a single text and a textList.
     */
    private val __tags: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "text",
            type = CompiledGraphQL.b(GraphQLString.type)
        ).c(),
        CompiledField.Builder(
            name = "textList",
            type = CompiledGraphQL.b(CompiledGraphQL.a(GraphQLString.type))
        ).c()
    )

    /**
     * __typename is read alongside the DisplayTagGroup fragment so the parser can tell whether the
     * fragment's fields apply to each element.
     */
    private val __displayTags: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledGraphQL.b(GraphQLString.type)
        ).c(),
        CompiledFragment.Builder(
            typeCondition = "DisplayTagGroup",
            possibleTypes = listOf("DisplayTagGroup")
        ).b(DisplayTagSelections.__root).a()
    )

    /**
     * Items of a sale-page group are read as plain id, title and URL fields, with no nested
     * objects.
     */
    private val __groupItems: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "salePageId",
            type = GraphQLInt.type
        ).c(),
        CompiledField.Builder(
            name = "itemTitle",
            type = GraphQLString.type
        ).c(),
        CompiledField.Builder(
            name = "itemUrl",
            type = GraphQLString.type
        ).c()
    )

    /**
     * groupItems is a list, and each element is parsed with the selection above.
     */
    private val __salePageGroup: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "groupTitle",
            type = GraphQLString.type
        ).c(),
        CompiledField.Builder(
            name = "groupIconStyle",
            type = SalePageGroupIconStyle.type
        ).c(),
        CompiledField.Builder(
            name = "groupItems",
            type = CompiledGraphQL.a(SalePageGroupItem.type)
        ).e(__groupItems).c()
    )

    /**
     * As with displayTags, __typename is selected so the PromotionPrice fragment can be matched to
     * each element.
     */
    private val __promotionPrices: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledGraphQL.b(GraphQLString.type)
        ).c(),
        CompiledFragment.Builder(
            typeCondition = "PromotionPrice",
            possibleTypes = listOf("PromotionPrice")
        ).b(PromotionPriceSelections.__root).a()
    )

    /**
     * Per-product fields. Three nested selections sit among the scalar ones: displayTags,
     * salePageGroup and promotionPrices.
     */
    private val __productList: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLInt.type
        ).c(),
        CompiledField.Builder(
            name = "title",
            type = GraphQLString.type
        ).c(),
        CompiledField.Builder(
            name = "imageUrl",
            type = GraphQLString.type
        ).c(),
        CompiledField.Builder(
            name = "linkUrl",
            type = GraphQLString.type
        ).c(),
        CompiledField.Builder(
            name = "currency",
            type = GraphQLString.type
        ).c(),
        CompiledField.Builder(
            name = "salePrice",
            type = GraphQLFloat.type
        ).c(),
        CompiledField.Builder(
            name = "suggestPrice",
            type = GraphQLFloat.type
        ).c(),
        CompiledField.Builder(
            name = "isSoldOut",
            type = GraphQLBoolean.type
        ).c(),
        CompiledField.Builder(
            name = "soldOutActionType",
            type = GraphQLString.type
        ).c(),
        CompiledField.Builder(
            name = "isComingSoon",
            type = GraphQLBoolean.type
        ).c(),
        CompiledField.Builder(
            name = "sellingStartDateTime",
            type = TimeStamp.type
        ).c(),
        CompiledField.Builder(
            name = "priceDisplayType",
            type = PriceDisplayType.type
        ).c(),
        CompiledField.Builder(
            name = "pairsPrice",
            type = GraphQLFloat.type
        ).c(),
        CompiledField.Builder(
            name = "pairsPoints",
            type = GraphQLInt.type
        ).c(),
        CompiledField.Builder(
            name = "displayTags",
            type = CompiledGraphQL.a(DisplayTagGroup.type)
        ).e(__displayTags).c(),
        CompiledField.Builder(
            name = "salePageGroup",
            type = SalePageGroupData.type
        ).e(__salePageGroup).c(),
        CompiledField.Builder(
            name = "promotionPrices",
            type = CompiledGraphQL.a(PromotionPrice.type)
        ).e(__promotionPrices).c(),
        CompiledField.Builder(
            name = "isRestricted",
            type = GraphQLBoolean.type
        ).c(),
        CompiledField.Builder(
            name = "listingStartDateTime",
            type = TimeStamp.type
        ).c(),
        CompiledField.Builder(
            name = "isShowSellingStartDateTime",
            type = GraphQLBoolean.type
        ).c(),
        CompiledField.Builder(
            name = "enableIsComingSoon",
            type = GraphQLBoolean.type
        ).c(),
        CompiledField.Builder(
            name = "metafields",
            type = Metafields.type
        ).c()
    )

    /**
     * Paging for the product list. next and length share the same type wrapper as each other.
     */
    private val __paging: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "next",
            type = CompiledGraphQL.b(GraphQLInt.type)
        ).c(),
        CompiledField.Builder(
            name = "length",
            type = CompiledGraphQL.b(GraphQLInt.type)
        ).c()
    )

    /**
     * productList and paging come back together, so a partial product page always includes its
     * paging data.
     */
    private val __productInfo: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "productList",
            type = CompiledGraphQL.a(SmartTagProduct.type)
        ).e(__productList).c(),
        CompiledField.Builder(
            name = "paging",
            type = Paging.type
        ).e(__paging).c()
    )

    /**
     * tags are always requested. productInfo depends on the isLoadProductInfo variable.
     */
    private val __page: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "tags",
            type = CompiledGraphQL.a(SmartTagCompoundTag.type)
        ).e(__tags).c(),
        CompiledField.Builder(
            name = "productInfo",
            type = SmartTagProductInfo.type
        ).d(listOf(
            CompiledCondition(
                "isLoadProductInfo",
                false
            )
        )).e(__productInfo).c()
    )

    /**
     * All five page arguments come from variables of the same names, which the query must declare.
     */
    private val __smartTag: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "page",
            type = SmartTagPage.type
        ).b(listOf(
            CompiledArgument.Builder(SmartTag.__page_includeSalePageGroup).b(CompiledVariable("includeSalePageGroup")).a(),
            CompiledArgument.Builder(SmartTag.__page_pageType).b(CompiledVariable("pageType")).a(),
            CompiledArgument.Builder(SmartTag.__page_paging).b(CompiledVariable("paging")).a(),
            CompiledArgument.Builder(SmartTag.__page_primaryKey).b(CompiledVariable("primaryKey")).a(),
            CompiledArgument.Builder(SmartTag.__page_sort).b(CompiledVariable("sort")).a()
        )).e(__page).c()
    )

    /**
     * Both root fields take the same shopId variable, so the category settings and the smart tags
     * always refer to one shop.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "shopCategory",
            type = ShopCategory.type
        ).b(listOf(
            CompiledArgument.Builder(Query.__shopCategory_shopId).b(CompiledVariable("shopId")).a()
        )).e(__shopCategory).c(),
        CompiledField.Builder(
            name = "smartTag",
            type = CompiledGraphQL.b(SmartTag.type)
        ).b(listOf(
            CompiledArgument.Builder(Query.__smartTag_shopId).b(CompiledVariable("shopId")).a()
        )).e(__smartTag).c()
    )
}
