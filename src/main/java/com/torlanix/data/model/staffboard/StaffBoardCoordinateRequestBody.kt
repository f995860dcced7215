package com.torlanix.data.model.staffboard

/** The staff board outfit lookup (FTS): which sale page, at which merchant. */
data class StaffBoardCoordinateRequestBody(
    val query: Query,
)

/** The outfit lookup's query: the sale page and the staff board merchant. */
data class Query(
    val salepageId: String,
    val merchantId: String,
)
