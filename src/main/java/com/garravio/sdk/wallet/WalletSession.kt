/*
 * Adapts WalletRepository to DataSource for one signed-in user. Both remote calls reuse the fixed
 * access token and the user's uuid, adding a device id to start a session or a PIN to validate the
 * account. No state is kept or restored.
 */
package com.garravio.sdk.wallet

import android.os.Bundle

internal class WalletSession(
    private val repo: WalletRepository,
    private val accessToken: String,
    private val user: User,
) : DataSource<WalletResult> {
    override suspend fun refreshRemote(deviceId: String): WalletCallResult<TextHolder> {
        return repo.startSession(accessToken, user.uuid, deviceId)
    }

    override suspend fun fetchRemote(pin: String): WalletCallResult<TextHolder> {
        return repo.validateAccount(accessToken, user.uuid, pin)
    }

    override fun getLocal(pan: String?): WalletResult? {
        // Nothing is kept locally: the mapper discards the given string and yields null.
        return NullResultMapper(pan) as WalletResult?
    }

    override fun restoreState(savedInstanceState: Bundle) = Unit
}
