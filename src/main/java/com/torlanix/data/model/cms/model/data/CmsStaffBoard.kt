package com.torlanix.data.model.cms.model.data

import com.torlanix.data.bffmodel.staffboard.StaffBoardCardData

/** The BoardA module: staff board cards, and a footer that opens the brands' board list. */
data class CmsStaffBoard(
    val title: CmsTitle,
    val cmsSpaceInfo: CmsSpaceInfo,
    val staffBoardItemList: List<StaffBoardCardData>,
    val footerText: String,
    val brandData: List<String>,
    val moduleKey: String?,
)
