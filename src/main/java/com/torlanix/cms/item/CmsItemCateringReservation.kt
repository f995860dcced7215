/*
 * A CMS item that wraps the catering reservation data and reports type 19.
 */
package com.torlanix.cms.item

import com.torlanix.data.model.cms.model.data.CmsCateringReservation

/** The catering reservation row. */
class CmsItemCateringReservation(
    override val data: CmsCateringReservation,
) : ICmsItem<CmsCateringReservation> {
    override val type: Int
        get() = 19
}
