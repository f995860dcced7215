package com.torlanix.product

import com.torlanix.data.bffmodel.staffboard.StaffBoardCardData
import com.torlanix.data.model.salepage.SalePageSmartTagData

/** The product page's third-party modules: the staff board's related works and the smart tags. */
data class SalePageThirdPartyInfo(
    val staffBoardRelatedWorks: List<StaffBoardCardData>,
    val smartTagInfo: SalePageSmartTagData?,
)
