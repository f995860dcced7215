package com.torlanix.data.model.cms.model.data

/** One promotion of the ActivityB module. */
data class CmsPromotion(
    val id: Int,
    val name: String?,
    val startDateTime: String?,
    val endDateTime: String?,
    val isPromotionEngine: Boolean,
)
