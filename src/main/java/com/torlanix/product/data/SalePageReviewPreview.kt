package com.torlanix.product.data

import com.torlanix.data.model.salepage.Comment
import com.torlanix.data.model.salepage.SalePageCommentData

/** The reviews shown on the product page: whether to show them, how many there are, their average score and the first few. */
data class SalePageReviewPreview(
    val isShowReview: Boolean,
    val reviewCount: Int,
    val averageScore: Double,
    val comments: List<Comment>,
) {
    companion object {
        /** Reviews are not shown (none, or they could not be loaded). */
        fun noPreview() = SalePageReviewPreview(false, 0, 0.0, emptyList())

        fun from(data: SalePageCommentData?): SalePageReviewPreview {
            if (data == null) return noPreview()
            return SalePageReviewPreview(
                isShowReview = data.isEnableComment == true,
                reviewCount = data.totalCount ?: 0,
                averageScore = data.averageRatingStars ?: 0.0,
                comments = data.commentList.orEmpty(),
            )
        }
    }
}
