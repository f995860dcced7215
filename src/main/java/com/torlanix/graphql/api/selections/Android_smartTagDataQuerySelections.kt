/*
 * Lays out the field tree of the smart-tag data query as Apollo compiled selections, under two
 * root fields that both take the shopId variable. shopCategory returns product-card display flags.
 * smartTag's page field takes five more variables and returns compound tags plus an optional
 * product listing. Lists are declared leaf first because each parent list embeds its children when
 * the object initializes. Display tags and promotion prices reuse shared fragment selections, and
 * the product listing is left out unless the isLoadProductInfo variable is true.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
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

object Android_smartTagDataQuerySelections {
    /**
     * The three visibility flags are non-null Booleans, while imgRatio is a nullable String.
     */
    private val __productCardAttribute: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "imgRatio",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "isFavButtonVisible",
            type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "isShoppingCartButtonVisible",
            type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "isSoldCountVisible",
            type = GraphQLBoolean.type.notNull()
        ).build()
    )

    /**
     * shopCategory is requested only for its productCardAttribute, and both are nullable, so the
     * whole nested object may be absent.
     */
    private val __shopCategory: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "productCardAttribute",
            type = SalePageProductCardAttribute.type
        ).selections(__productCardAttribute).build()
    )

    /**
     * textList is [String]!: the list itself must be present but its entries may be null, unlike
     * text, which is a non-null String.
     */
    private val __tags: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "text",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "textList",
            type = GraphQLString.type.list().notNull()
        ).build()
    )

    /**
     * __typename is selected next to the fragment so each element's concrete type is known. The
     * DisplayTagSelections fields apply only when that type is in possibleTypes, which here holds
     * just DisplayTagGroup.
     */
    private val __displayTags: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "DisplayTagGroup",
            possibleTypes = listOf("DisplayTagGroup")
        ).selections(DisplayTagSelections.__root).build()
    )

    /**
     * Every field of a group item is nullable, salePageId included.
     */
    private val __groupItems: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "salePageId",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "itemTitle",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "itemUrl",
            type = GraphQLString.type
        ).build()
    )

    /**
     * groupItems is a nullable list of nullable items, so a group may come back with no list at
     * all or with null entries in it.
     */
    private val __salePageGroup: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "groupTitle",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "groupIconStyle",
            type = SalePageGroupIconStyle.type
        ).build(),
        CompiledField.Builder(
            name = "groupItems",
            type = SalePageGroupItem.type.list()
        ).selections(__groupItems).build()
    )

    /**
     * Same pattern as the display tags: __typename plus a PromotionPrice fragment whose fields
     * come from PromotionPriceSelections.
     */
    private val __promotionPrices: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "PromotionPrice",
            possibleTypes = listOf("PromotionPrice")
        ).selections(PromotionPriceSelections.__root).build()
    )

    /**
     * Every field of a product is nullable, so code built on this selection must handle a missing
     * id, price or flag. displayTags, salePageGroup and promotionPrices reuse the sets declared
     * above, while metafields is selected without sub-fields.
     */
    private val __productList: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "title",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "imageUrl",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "linkUrl",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "currency",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "salePrice",
            type = GraphQLFloat.type
        ).build(),
        CompiledField.Builder(
            name = "suggestPrice",
            type = GraphQLFloat.type
        ).build(),
        CompiledField.Builder(
            name = "isSoldOut",
            type = GraphQLBoolean.type
        ).build(),
        CompiledField.Builder(
            name = "soldOutActionType",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "isComingSoon",
            type = GraphQLBoolean.type
        ).build(),
        CompiledField.Builder(
            name = "sellingStartDateTime",
            type = TimeStamp.type
        ).build(),
        CompiledField.Builder(
            name = "priceDisplayType",
            type = PriceDisplayType.type
        ).build(),
        CompiledField.Builder(
            name = "pairsPrice",
            type = GraphQLFloat.type
        ).build(),
        CompiledField.Builder(
            name = "pairsPoints",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "displayTags",
            type = DisplayTagGroup.type.list()
        ).selections(__displayTags).build(),
        CompiledField.Builder(
            name = "salePageGroup",
            type = SalePageGroupData.type
        ).selections(__salePageGroup).build(),
        CompiledField.Builder(
            name = "promotionPrices",
            type = PromotionPrice.type.list()
        ).selections(__promotionPrices).build(),
        CompiledField.Builder(
            name = "isRestricted",
            type = GraphQLBoolean.type
        ).build(),
        CompiledField.Builder(
            name = "listingStartDateTime",
            type = TimeStamp.type
        ).build(),
        CompiledField.Builder(
            name = "isShowSellingStartDateTime",
            type = GraphQLBoolean.type
        ).build(),
        CompiledField.Builder(
            name = "enableIsComingSoon",
            type = GraphQLBoolean.type
        ).build(),
        CompiledField.Builder(
            name = "metafields",
            type = Metafields.type
        ).build()
    )

    /**
     * paging itself is nullable, but when it is present, next and length are both non-null Ints.
     */
    private val __paging: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "next",
            type = GraphQLInt.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "length",
            type = GraphQLInt.type.notNull()
        ).build()
    )

    /**
     * productList and paging are siblings, so each batch of products arrives together with its
     * paging values in the same response.
     */
    private val __productInfo: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "productList",
            type = SmartTagProduct.type.list()
        ).selections(__productList).build(),
        CompiledField.Builder(
            name = "paging",
            type = Paging.type
        ).selections(__paging).build()
    )

    /**
     * The condition on productInfo is not inverted, so productInfo is requested only when the
     * isLoadProductInfo variable is true. When it is false, the page carries tags only.
     */
    private val __page: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "tags",
            type = SmartTagCompoundTag.type.list()
        ).selections(__tags).build(),
        CompiledField.Builder(
            name = "productInfo",
            type = SmartTagProductInfo.type
        ).condition(listOf(
            CompiledCondition(
                "isLoadProductInfo",
                false
            )
        )).selections(__productInfo).build()
    )

    /**
     * Each of page's five arguments is bound to the operation variable of the same name. Every
     * call therefore supplies includeSalePageGroup, pageType, paging, primaryKey and sort through
     * the query's variables rather than as literals.
     */
    private val __smartTag: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "page",
            type = SmartTagPage.type
        ).arguments(listOf(
            CompiledArgument.Builder(SmartTag.__page_includeSalePageGroup).value(CompiledVariable("includeSalePageGroup")).build(),
            CompiledArgument.Builder(SmartTag.__page_pageType).value(CompiledVariable("pageType")).build(),
            CompiledArgument.Builder(SmartTag.__page_paging).value(CompiledVariable("paging")).build(),
            CompiledArgument.Builder(SmartTag.__page_primaryKey).value(CompiledVariable("primaryKey")).build(),
            CompiledArgument.Builder(SmartTag.__page_sort).value(CompiledVariable("sort")).build()
        )).selections(__page).build()
    )

    /**
     * Both root fields read the same shopId variable, so shopCategory and smartTag describe one
     * shop. smartTag is declared non-null, while shopCategory may be null.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "shopCategory",
            type = ShopCategory.type
        ).arguments(listOf(
            CompiledArgument.Builder(Query.__shopCategory_shopId).value(CompiledVariable("shopId")).build()
        )).selections(__shopCategory).build(),
        CompiledField.Builder(
            name = "smartTag",
            type = SmartTag.type.notNull()
        ).arguments(listOf(
            CompiledArgument.Builder(Query.__smartTag_shopId).value(CompiledVariable("shopId")).build()
        )).selections(__smartTag).build()
    )
}
