package com.torlanix.memberzone.v3.sectiondata

import androidx.annotation.StringRes

/** One order count of the trades order section with the label it is shown under. */
data class TradesOrderItem(
    val count: Int,
    @StringRes val labelId: Int,
)
