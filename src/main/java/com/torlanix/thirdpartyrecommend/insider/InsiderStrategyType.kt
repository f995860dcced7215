/*
 * Maps short strategy code strings onto an enum, and each enum value onto a localized title.
 * Parsing goes through from, which falls back to Unknown for null or unmatched codes. Titles come
 * from getWording, which can be called as an extension or, from Java, under the name wordingOf.
 */
package com.torlanix.thirdpartyrecommend.insider

import android.content.Context

/**
 * from matches value exactly, and find returns the first hit, so each code must be unique across
 * entries.
 */
enum class InsiderStrategyType(val value: String) {
    UserBased("ub"),
    MostPopularItems("mvop"),
    MostPopularItemsOfCategory("mvoc"),
    TopSellers("mpop"),
    TopSellersOfCategory("mpoc"),
    TrendingProducts("tpop"),
    TrendingProductsOfCategory("tpoc"),
    HighestDiscountedProducts("hdop"),
    HighestDiscountedProductsOfCategory("hdoc"),
    MostValuableProducts("mvpop"),
    MostValuableProductsOfCategory("mvpoc"),
    NewArrivals("naop"),
    NewArrivalsOfCategory("naoc"),
    ViewedTogether("vtv"),
    PurchasedTogether("btb"),
    RecentlyViewedItems("rvp"),
    PurchasedWithLastPurchased("lpt"),
    /**
     * Unknown is the fallback for any unmatched input; its code is the literal word, so
     * from("Unknown") also lands here.
     */
    Unknown("Unknown"),
    ;

    companion object {
        /**
         * This scans entries with a case-sensitive comparison, so "mpop" gives TopSellers, while
         * "MPOP" or null gives Unknown.
         */
        fun from(type: String?) = InsiderStrategyType.entries.find { it.value == type } ?: Unknown

        /**
         * Without the rename, this and the extension below would compile to the same JVM
         * signature; this function only delegates to the extension.
         */
        @JvmName("wordingOf")
        fun getWording(strategyType: InsiderStrategyType, context: Context) = strategyType.getWording(context)

        /**
         * The title is read from resources through the Context, so it follows that Context's
         * locale. Only Unknown reaches the else branch, and it gets the same text as UserBased.
         */
        fun InsiderStrategyType.getWording(context: Context) = when (this) {
            InsiderStrategyType.UserBased -> context.getString(com.torlanix.R.string.insider_product_recommendation_title_may_like)
            // Each general strategy shares one title with its OfCategory variant, so the wording
            // alone does not tell the two apart.
            InsiderStrategyType.MostPopularItems,
            InsiderStrategyType.MostPopularItemsOfCategory,
            -> context.getString(com.torlanix.R.string.insider_product_recommendation_title_popular_recommend)

            InsiderStrategyType.TopSellers,
            InsiderStrategyType.TopSellersOfCategory,
            -> context.getString(com.torlanix.R.string.insider_product_recommendation_title_best_seller)

            InsiderStrategyType.TrendingProducts,
            InsiderStrategyType.TrendingProductsOfCategory,
            -> context.getString(com.torlanix.R.string.insider_product_recommendation_title_hot_product)

            InsiderStrategyType.HighestDiscountedProducts,
            InsiderStrategyType.HighestDiscountedProductsOfCategory,
            -> context.getString(com.torlanix.R.string.insider_product_recommendation_title_newest_discount)

            InsiderStrategyType.MostValuableProducts,
            InsiderStrategyType.MostValuableProductsOfCategory, -> context.getString(com.torlanix.R.string.insider_product_recommendation_title_most_valuable)
            InsiderStrategyType.NewArrivals,
            InsiderStrategyType.NewArrivalsOfCategory,
            -> context.getString(com.torlanix.R.string.insider_product_recommendation_title_new_product_recommend)

            // Each of the last four strategies gets its own distinct title.
            InsiderStrategyType.ViewedTogether -> context.getString(com.torlanix.R.string.insider_product_recommendation_title_reference_other)
            InsiderStrategyType.PurchasedTogether -> context.getString(com.torlanix.R.string.insider_product_recommendation_title_reference_other_people_bought)
            InsiderStrategyType.RecentlyViewedItems -> context.getString(com.torlanix.R.string.insider_product_recommendation_title_look_again)
            InsiderStrategyType.PurchasedWithLastPurchased -> context.getString(com.torlanix.R.string.insider_product_recommendation_title_recommend_for_you)
            else -> context.getString(com.torlanix.R.string.insider_product_recommendation_title_may_like)
        }
    }
}
