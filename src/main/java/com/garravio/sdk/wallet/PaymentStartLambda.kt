/*
 * Sets loading, calls repo.deleteAccount with the access token and user uuid, and routes the
 * outcome: errors post a SystemFatalError event, and success publishes the profile's carrierCode.
 */
package com.garravio.sdk.wallet

internal suspend fun PayOfflineViewModel.startPayment() {
    loading.value = true
    handleResult(
        repo.deleteAccount(accessToken, user.uuid),
        onError = {
            errorEvent.value = WalletErrorInfo(
                ErrorCode.SystemFatalError,
                it.walletErrorCode
            )
        },
        onFail = SystemErrorHandler(this),
        onFinished = ClearLoadingAction(this),
        onSuccess = {
            it.profile?.carrierCode?.also {
                // Left unchanged when profile or carrierCode is null.
                message.value = it
            }
        })
}
