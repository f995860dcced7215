package com.garravio.sdk.wallet

/**
 * Loading is cleared in onFinalize whether the profile call succeeds, errors or fails.
 */
private suspend fun WalletViewModel.startPayment() {
    loadingLiveData.value = true
    repo.fetchProfile(accessToken, user.uuid).handleResult(
        onError = {
            errorEventLiveData.value = WalletErrorInfo(
                code = ErrorCode.SystemFatalError,
                walletCode = it.walletCode
            )
        },
        onFailure = {
            errorEventLiveData.value = WalletErrorInfo(
                code = ErrorCode.SystemFatalError,
                walletCode = it.walletCode
            )
        },
        onFinalize = { loadingLiveData.value = false },
        onSuccess = {
            it.profile?.carrierCode?.also {
                // Profiles without a carrier code post no message.
                messageLiveData.value = it
            }
        })
}
