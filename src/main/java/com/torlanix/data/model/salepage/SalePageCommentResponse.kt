package com.torlanix.data.model.salepage

/** The comment list answer (FTS): code is "Success" or why it failed. */
data class SalePageCommentResponse(
    val code: String?,
    val data: SalePageCommentData?,
)

/** The sale pages' comments: whether comments are on, how many there are, their average stars and the first ones. */
data class SalePageCommentData(
    val isEnableComment: Boolean?,
    val totalCount: Int?,
    val averageRatingStars: Double?,
    val commentList: List<Comment>?,
)
