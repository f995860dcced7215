package com.torlanix.memberzone.custom.data

import android.content.Context

/**
 * One row of the custom member zone's promotion block: icon glyph, titles, whether "see more"
 * shows, and its actions (a row tap runs onClick, or onFallbackClick when there is none).
 */
data class MemberPromotionSectionData(
    val iconText: String,
    val mainTitle: String,
    val subTitle: String,
    val showSeeMore: Boolean,
    val onClick: ((Context) -> Unit)? = null,
    val onFallbackClick: (() -> Unit)? = null,
    val onSeeMoreClick: (() -> Unit)? = null,
)
