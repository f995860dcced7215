/*
 * Fetches the shop's VIP member card from the web API and stores it through MemberHelper as both
 * the barcode and the barcode type.
 */
package com.torlanix.memberzone.barcode.membarcode

import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.Modules
import com.torlanix.sidebar.helper.MemberHelper

class MemberBarCodeRepo(val memberHelper: MemberHelper) {

    /**
     * The request suspends, and any exception it throws is not caught here, so it reaches the
     * caller.
     */
    suspend fun updateMemberBarcode(): Unit =
        WebApiClient
            .getVipInfo2(
                NyConfigV2.getShopId(),
                NyConfigV2.isModuleEnabled(Modules.LocationMember)
            )
            .body()
            ?.datum
            ?.vipShopMemberCard
            .let { vipShopMemberCard ->
                // A missing card is passed on as null as well
                memberHelper.saveBarcode(vipShopMemberCard)
                memberHelper.saveBarcodeType(vipShopMemberCard)
            }
}
