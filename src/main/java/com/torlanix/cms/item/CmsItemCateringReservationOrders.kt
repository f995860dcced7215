/*
 * A CMS item that holds the reservation and order entries with their spacing and title, reporting
 * type 20.
 */
package com.torlanix.cms.item

import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/** The member's catering reservations and orders row. */
class CmsItemCateringReservationOrders(
    override val data: List<CmsItemCateringReservationOrderData>,
    val spaceInfo: CmsSpaceInfo,
    val title: CmsTitle,
) : ICmsItem<List<CmsItemCateringReservationOrderData>> {
    override val type: Int
        get() = 20
}
