package com.torlanix.welcomepage

import com.torlanix.base.utils.errorcode.tryThrowError

suspend fun WelcomePageViewModel.executeNewCouponCenterConfig() {
    // Failures from the fetch itself are mapped through the default error mapper.
    val nccs = tryThrowError(errorCodeFactory.defaultErrorMapper()) {
        fetchNewCouponCenterSwitchResponse()
    }

    // Saved before checking returnCode, so even error responses set the flag; null data means
    // disabled.
    repository.setNewCouponCenterEnabled(nccs.data ?: false)

    // Only API0001 succeeds; API0009 and any other code throw mapped errors.
    when (nccs.returnCode) {
        "API0001" -> { }
        "API0009" -> {
            throw errorCodeFactory.api0009ErrorMapper().invoke(Exception("fetchNewCouponCenterConfig returnCode: ${nccs.returnCode}"))
        }
        else -> {
            throw errorCodeFactory.defaultErrorMapper().invoke(Exception("fetchNewCouponCenterConfig returnCode: ${nccs.returnCode}"))
        }
    }
}
