package com.torlanix.data.model.cms.model.data

/**
 * The catering reservation module: table reservation first, then takeout or delivery, each only
 * when the shop has such brands.
 */
data class CmsCateringReservation(
    val title: CmsTitle,
    val moduleKey: String,
    val cmsSpaceInfo: CmsSpaceInfo,
    val contentInfo: CmsContentInfo,
    val reservationServiceList: List<CmsReservationService>,
)
