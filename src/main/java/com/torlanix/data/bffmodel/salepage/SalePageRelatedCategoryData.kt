/*
 * Converts the extra sale-page query's related-category result into one major category plus mirror
 * categories, using the same mapping rules for both. allCategories then joins them into a single
 * list.
 */
package com.torlanix.data.bffmodel.salepage

import com.torlanix.graphql.api.Android_salePage_extraQuery

data class SalePageRelatedCategoryData(
    val salePageId: Int?,
    val major: RelatedCategory?,
    val mirrorList: List<RelatedCategory>,
) {
    companion object {
        /**
         * Returns null only for null input. A category missing its id or name is dropped: the
         * major becomes null, and mapNotNull skips that mirror entry. Null hierarchy fields
         * default to 0 or "", and a null mirror list becomes empty.
         */
        fun from(data: Android_salePage_extraQuery.SalePageRelatedCategory?): SalePageRelatedCategoryData? {
            return data?.let {
                SalePageRelatedCategoryData(
                    salePageId = data.salePageId,
                    major = data.majorShopCategory?.let { category ->
                        RelatedCategory(
                            categoryId = category.categoryId ?: return@let null,
                            categoryName = category.categoryName ?: return@let null,
                            categoryHierarchy = category.categoryHierarchy?.map { categoryHierarchy ->
                                CategoryLevel(categoryHierarchy?.id ?: 0,
                                    categoryHierarchy?.name ?: "",
                                    categoryHierarchy?.level ?: 0)
                            }
                        )
                    },
                    mirrorList = data.mirrorShopCategoryList?.mapNotNull { category ->
                        RelatedCategory(
                            categoryId = category?.categoryId ?: return@mapNotNull null,
                            categoryName = category.categoryName ?: return@mapNotNull null,
                            categoryHierarchy = category.categoryHierarchy?.map { categoryHierarchy ->
                                CategoryLevel(categoryHierarchy?.id ?: 0,
                                    categoryHierarchy?.name ?: "",
                                    categoryHierarchy?.level ?: 0)
                            }
                        )
                    } ?: emptyList(),
                )
            }
        }
    }

    /**
     * Builds a new list on each read, e.g. major A with mirrors [B, C] gives [A, B, C]; with no
     * major it returns mirrorList itself.
     */
    val allCategories: List<RelatedCategory> get() = major?.let {
        mirrorList.toMutableList().apply {add(0, it) } } ?: mirrorList
}
