package com.torlanix.product.secondscreen.model

import com.torlanix.product.IProduct

/** The reviews' heading: the average [rating], how many reviews, and whether "see all" shows. */
class ProductReviewPreviewHeaderModel(
    val rating: Double,
    val reviewCount: Int,
    val salePageId: Int,
    val shouldShowSeeAllEntry: Boolean,
) : IProduct

/** The reviews' footer, which opens all reviews of the sale page. */
class ProductReviewPreviewFooterModel(val salePageId: Int?) : IProduct

/** The invitation to review the product (or to log in first). */
class ProductReviewEntryModel(val isLoggedIn: Boolean) : IProduct
