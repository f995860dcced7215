package com.garravio.sdk.wallet

import android.os.Bundle

/**
 * Sends order status requests using the grant code restored from the arguments.
 */
internal class GrantTokenProvider(
    private val repo: WalletRepository,
    private val accessToken: String,
    private val user: User
) : DataSource<Any?> {

    companion object {}

    /**
     * Null until restoreState runs, and both remote calls fail fast while it is null.
     */
    private var grantCode: String? = null

    /**
     * Forced variant of the status update, sent with the restored grant code.
     */
    override suspend fun fetchRemote(id: String): WalletCallResult<TextHolder> =
        repo.updateStatusForced(accessToken, user.uuid, id, requireNotNull(grantCode) { "should parse argument first to get grant" })

    override fun restoreState(bundle: Bundle) {
        // A missing "grantCode" key aborts the restore, so no provider runs without a grant.
        grantCode = bundle.getString("grantCode") ?: throw Exception("argument should have grant in it")
    }

    override suspend fun refreshRemote(id: String): WalletCallResult<TextHolder> =
        repo.updateStatus(accessToken, user.uuid, id, requireNotNull(grantCode) { "should parse argument first to get grant" })

    /**
     * Nothing is kept locally: the mapper discards the given id and yields null.
     */
    override fun getLocal(id: String?): Any? = NullResultMapper(id)

}
