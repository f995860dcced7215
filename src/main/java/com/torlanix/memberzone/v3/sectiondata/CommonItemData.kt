package com.torlanix.memberzone.v3.sectiondata

import android.content.Context

/**
 * A plain member zone row: icon, title, optional subtitle and tag (chip), and the action a tap
 * runs (none hides the arrow).
 */
data class CommonItemData(
    val title: String,
    val iconFont: String,
    val subTitle: String = "",
    val chipIndicator: String = "",
    val clickAction: ((Context) -> Unit)? = null,
) : MemberCommonItemData
