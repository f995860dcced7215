/*
 * Fetches the coupon-center switch and stores its flag; only return code API0001 ends without
 * throwing, and API0009 raises through the alternate 013 handler.
 */
package com.torlanix.welcomepage

import com.torlanix.base.utils.errorcode.tryThrowError

suspend fun WelcomePageViewModel.executeNewCouponCenterConfig() {
    // Failures from the fetch itself are mapped to code 013 (sub-code 99).
    val nccs = tryThrowError(errorCodeFactory.apiCode013Handler) {
        fetchNewCouponCenterSwitchResponse()
    }

    // This runs before the return-code check, so a rejected response still stores its flag; null
    // data stores false.
    repository.setNewCouponCenterEnabled(nccs.data ?: false)

    when (nccs.returnCode) {
        "API0001" -> { }
        "API0009" -> {
            throw errorCodeFactory.apiCode013Alt09Handler.invoke(Exception("fetchNewCouponCenterConfig returnCode: ${nccs.returnCode}"))
        }
        else -> {
            throw errorCodeFactory.apiCode013Handler.invoke(Exception("fetchNewCouponCenterConfig returnCode: ${nccs.returnCode}"))
        }
    }
}
