/*
 * Builds the e-invoice carrier row. The caller supplies its destination and bundle, while the
 * title is fixed and the row has no icon or badge.
 */
package com.torlanix.sidebar.models

import android.os.Bundle
import com.torlanix.R
import com.torlanix.base.provider.application.ApplicationProvider

/** The e-invoice carrier row: it opens the carrier barcode dialog (navigateName). */
class SideBarEInvoiceCarrier(override val navigateName: String?, override val bundle: Bundle?) : SideBarInterface {
    override val sideBarTitle: String? = ApplicationProvider.getInstance().getResources().getString(R.string.sidebar_e_invoice_carrier_title)
    override val customTrackingName: String = ""
    override var badge: String? = null
    override val drawable: Int = 0
    override var expend: Boolean = false

    /**
     * Null children, so this row never expands.
     */
    override val nextList: List<SideBarInterface>? = null
}
