package com.torlanix.data.model.cms.model.data

/**
 * The member's coming catering orders and reservations. While the module is not enabled (not
 * logged in or catering off) the CMS page shows nothing for it.
 */
data class CmsCateringReservationOrders(
    val title: CmsTitle,
    val orders: List<CmsItemCateringReservationOrder?>,
    val moduleKey: String,
    val cmsSpaceInfo: CmsSpaceInfo,
    val isModuleEnable: Boolean,
)
