/*
 * Names the places an add-to-cart or buy action can start from and maps each one to an analytics
 * type string taken from the module's string resources. The class is deprecated in favour of a
 * view-type string. Several sources, such as BuyNow, AddToCart, related and smart-tag products and
 * RecommendProduct, share the sale page string. Unknown has no mapping and gives an empty string.
 */
package com.torlanix.product.sku.repo

import android.content.Context

import com.torlanix.module.base.R

@Deprecated("Use ViewType string instead")
enum class SkuAction {
    AddToCart,
    BuyNow,
    ShoppingCartAddToCart,
    PromotionDetail,
    WishListAddToCart,
    SalePageCategory,
    BoardDetailAddToCart,
    TagCategoryAddToCart,
    SalePageListHistory,
    SearchResult,
    ProductPageRelatedProduct,
    ProductPageSmartTagProduct,
    ECouponDetail,
    ShippingFeeECouponDetail,
    InfoModuleAlbum,
    InfoModuleArticle,
    InfoModuleVideo,
    CmsMainPage,
    CmsHiddenPage,
    CmsCustomPage,
    HotSaleRankingList,
    BackInStockAlertList,
    RecommendProduct,
    Unknown,
    ;

    /**
     * Needs a Context only to resolve string resources. Any value not matched by a branch, which
     * among the listed values is only Unknown, falls through to an empty string.
     */
    fun getAddToCartTypeForFA(context: Context): String {
        return when (this) {
            BuyNow -> context.getString(R.string.fa_sale_page)
            AddToCart -> context.getString(R.string.fa_sale_page)
            ShoppingCartAddToCart -> context.getString(R.string.fa_shopping_cart)
            WishListAddToCart -> context.getString(R.string.fa_wish_list)
            SalePageCategory -> context.getString(R.string.fa_sale_page_category)
            BoardDetailAddToCart -> context.getString(R.string.fa_staff_board_detail)
            TagCategoryAddToCart -> context.getString(R.string.fa_tag_category)
            SalePageListHistory -> context.getString(R.string.fa_sale_page_history)
            SearchResult -> context.getString(R.string.fa_search)
            ProductPageRelatedProduct -> context.getString(R.string.fa_sale_page)
            ProductPageSmartTagProduct -> context.getString(R.string.fa_sale_page)
            ECouponDetail -> context.getString(R.string.fa_e_coupon_detail)
            ShippingFeeECouponDetail -> context.getString(R.string.fa_shipping_coupon_detail)
            InfoModuleAlbum -> context.getString(R.string.fa_album_detail)
            InfoModuleArticle -> context.getString(R.string.fa_article_detail)
            InfoModuleVideo -> context.getString(R.string.fa_video_detail)
            CmsMainPage -> context.getString(R.string.fa_home)
            CmsHiddenPage -> context.getString(R.string.fa_hidden_page)
            CmsCustomPage -> context.getString(R.string.fa_custom_page)
            HotSaleRankingList -> context.getString(R.string.fa_hot_sale_ranking)
            BackInStockAlertList -> context.getString(R.string.fa_back_in_stock_view_type)
            RecommendProduct -> context.getString(R.string.fa_sale_page)
            else -> ""
        }
    }
}
