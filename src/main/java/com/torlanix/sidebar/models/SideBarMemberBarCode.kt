/*
 * Builds the member barcode row from a destination and bundle given by the caller. The title comes
 * from resources, and the row has no icon, badge or children.
 */
package com.torlanix.sidebar.models

import android.os.Bundle
import com.torlanix.R
import com.torlanix.base.provider.application.ApplicationProvider

/** The member barcode row: it opens the barcode dialog (navigateName). */
class SideBarMemberBarCode(override val navigateName: String?, override val bundle: Bundle?) : SideBarInterface {
    /**
     * Looked up once, as the row is built.
     */
    override val sideBarTitle: String? = ApplicationProvider.getInstance().getResources().getString(R.string.sidebar_item_member_barcode)
    override val customTrackingName: String = ""
    override var badge: String? = null
    override val drawable: Int = 0
    override var expend: Boolean = false

    override val nextList: List<SideBarInterface>? = null
}
