/*
 * Holds one review's text, time, star rating, author and reviewed item; every field may be null.
 */
package com.torlanix.data.model.salepage

import com.torlanix.data.model.gson.TorlanixDate

data class Comment(
    val commentContent: String?,
    val commentDateTime: TorlanixDate?,
    val commentRatingStars: Double?,
    val memberName: String?,
    val saleProductSKU: String?,
    val salepageTitle: String?
)
