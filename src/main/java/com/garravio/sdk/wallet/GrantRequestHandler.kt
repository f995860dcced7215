/*
 * Approves a transfer or changes its state through the wallet repository, sending the access
 * token, the user's uuid, the given data and a grant code. restoreState must run first to read
 * that code from the bundle; both remote calls throw until it has.
 */
package com.garravio.sdk.wallet

import android.os.Bundle

internal class GrantRequestHandler(
    private val repo: WalletRepository,
    private val accessToken: String,
    private val user: User
) : DataSource<Any?> {
    // Nothing is kept locally: the mapper discards the given string and yields null.
    override fun getLocal(data: String?): Any? = NullResultMapper(data)

    private var grantCode: String? = null

    override fun restoreState(bundle: Bundle) {
        // A bundle without the grant key throws here.
        grantCode = bundle.getString(KEY_GRANT_CODE) ?: throw Exception("argument should have grant in it")
    }

    override suspend fun fetchRemote(data: String): WalletCallResult<TextHolder> {
        val grant = grantCode ?: throw IllegalArgumentException("should parse argument first to get grant")
        return repo.approveTransfer(accessToken, user.uuid, data, grant)
    }

    override suspend fun refreshRemote(data: String): WalletCallResult<TextHolder> {
        val grant = grantCode ?: throw IllegalArgumentException("should parse argument first to get grant")
        return repo.changeState(accessToken, user.uuid, data, grant)
    }

    companion object {
        private const val KEY_GRANT_CODE = "grantCode"
    }
}
