package com.torlanix.data.model.cms.model.data

import com.torlanix.data.model.catering.CateringReservation
import com.torlanix.data.model.catering.CateringServiceType

/**
 * One reservation button of the catering module and the brands (with stores) it offers.
 */
data class CmsReservationService(
    val serviceType: CateringServiceType,
    val brands: ArrayList<CateringReservation.Brand>,
)
