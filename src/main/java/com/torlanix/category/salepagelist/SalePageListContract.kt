/*
 * Declares a passive View that only receives ready-made data to render, such as category and
 * filter state, product cards, recommendation blocks, promotions and tags, along with loading and
 * error states. Presenter declares nothing, so all behaviour lives in the classes that implement
 * these roles.
 */
package com.torlanix.category.salepagelist

import com.torlanix.category.OrderByEnum
import com.torlanix.category.SalePageListRecommendProductAWrapper
import com.torlanix.category.SalePageListRecommendProductBWrapper
import com.torlanix.category.navbar.CategoryDisplay
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.category.sub.SubCategoryWrapper
import com.torlanix.data.bffmodel.promotion.ShopCategoryPromotion
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.productcard.data.ProductCardGridViewOption
import com.torlanix.share.NyShare

interface SalePageListContract {
    interface View {
        fun setGridViewOption(option: ProductCardGridViewOption)
        fun showCategory(categoryName: String, statusDef: String, listModeDef: String)
        /**
         * displayRowNumber is passed through with the list.
         */
        fun showSubCategories(subCategoryWrapperList: List<SubCategoryWrapper>, displayRowNumber: Int)
        fun showLoading()
        fun hideLoading()
        /**
         * Receives a display code string, the kind SalePageListErrorConvertor.toDisplayCode
         * builds.
         */
        fun showError(errorCode: String)
        fun updateOrderBy(orderBy: OrderByEnum?, isCuratorable: Boolean)
        fun showNavBar(entity: List<CategoryDisplay>, currentCategoryId: Int)
        /**
         * The price bounds are Double?, the same type ProductPriceConvertor.convertPrice returns,
         * so its result can be passed in directly.
         */
        fun showFilterOptions(payment: String, shipping: String, minValue: Double?, maxValue: Double?, itemCategory: String)
        fun showRecommendProductsA(wrapper: SalePageListRecommendProductAWrapper)
        fun showRecommendProductsB(wrapper: SalePageListRecommendProductBWrapper)
        fun showShareDialog(share: NyShare)
        fun showProductCount(isEnable: Boolean, count: Int)
        fun appendProductCards(data: List<ProductCardEntity>)
        /**
         * Takes the header, cards and optional recommendations together, while appendProductCards
         * only adds cards.
         */
        fun showProductList(header: LayoutTemplateData?, productCards: List<ProductCardEntity>, recommendProducts: SalePageListRecommendProductAWrapper?)
        fun showPromotions(promotions: List<ShopCategoryPromotion>)
        fun showSmartTags(tags: List<Android_smartTagDataQuery.Tag>)
    }

    /**
     * Empty marker with no members.
     */
    interface Presenter
}
