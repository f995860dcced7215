package com.torlanix.product.secondscreen.model

import com.torlanix.data.model.salepage.Comment
import com.torlanix.product.IProduct

/** The reviews' heading: the average [rating], how many reviews, and whether "see all" shows. */
class ProductReviewPreviewHeaderModel(
    val rating: Double,
    val reviewCount: Int,
    val salePageId: Int,
    val shouldShowSeeAllEntry: Boolean,
) : IProduct

/** One of the reviews the page previews (the comment list's first ones), under the heading. */
class ProductReviewPreviewModel(val comment: Comment) : IProduct

/** The reviews' footer, which opens all reviews of the sale page. */
class ProductReviewPreviewFooterModel(val salePageId: Int?) : IProduct

/** The invitation to review the product (or to log in first). */
class ProductReviewEntryModel(val isLoggedIn: Boolean) : IProduct
