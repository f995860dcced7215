package com.torlanix.retrofit

import com.torlanix.base.config.NyConfigV2

/**
 * Values are recomputed from NyConfigV2 on every read, so config changes apply without restarting.
 */
internal object WebApiDomainHelper {

    // Uses the override domain only when both flags are on and it is set
    val domain: String
        get() = if (NyConfigV2.isWebApiDomainOverrideAllowed() && NyConfigV2.isWebApiDomainOverrideEnabled() && NyConfigV2.webApiDomainOverride().isNotEmpty()) {
            NyConfigV2.webApiDomainOverride()
        } else {
            NyConfigV2.webApiDomain()
        }

    /**
     * The query string starts with "?&", leaving an empty first parameter before shopId.
     */
    val tradesOrderListUrl: String
        get() = "https://$domain/V2/TradesOrder/TradesOrderList?&shopId=${NyConfigV2.shopId()}"
}
