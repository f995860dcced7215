package com.torlanix.data.model.salepage

/** The request of the sale pages' comment list (FTS): which shop and sale pages, how many comments from which page, and the source. */
data class SalePageCommentRequestBody(
    val shopId: Int,
    val salepageIds: List<Long>,
    val fetchCount: Double,
    val pageNo: Int,
    val salepageSource: Int,
)
