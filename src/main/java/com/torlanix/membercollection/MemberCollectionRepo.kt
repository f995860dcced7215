/*
 * Fetches the logged-in member's collection ids from the web API using the shop id and member
 * code, and every returned list starts with "-1". The two fetch methods differ only in failure
 * handling. One treats any error as no ids. The other hands tryThrowError a handler that logs a
 * formatted display code to crash reporting and Logcat and builds a DisplayCodeException. The
 * VisibleForTesting factories supply the client, config and id manager so tests can replace them.
 */
package com.torlanix.membercollection

import android.util.Log
import com.google.common.annotations.VisibleForTesting
import com.torlanix.IdManager
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.base.utils.NyCrashlytics
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.base.utils.errorcode.tryThrowError

internal class MemberCollectionRepo {

    suspend fun fetchMemberCollectionIds(): List<String> {
        // Logged-out users trigger no request, so the result is just "-1".
        val ids: List<String> = if (!LoginStatusHelper.isLoggedIn()) {
            emptyList()
        } else {
            try {
                val response = getWebApiClient().getMemberCollectionIds(
                    getNyConfig().getShopId(),
                    createIdManager().memberCode,
                )
                response.data ?: emptyList()
            } catch (ex: Throwable) {
                emptyList()
            }
        }
        // The result always starts with "-1", followed by the fetched ids
        return listOf("-1") + ids
    }

    suspend fun fetchMemberCollectionIdsWithErrorCode(page: ErrorDisplayCodeUtil.Page): List<String> {
        return if (LoginStatusHelper.isLoggedIn()) {
            // The handler builds the display code from the CDN host, the codes "007" and "99" and
            // the given page, logs it with the cause, and returns the exception for tryThrowError.
            tryThrowError(
                { ex ->
                    val displayCode = ErrorDisplayCodeUtil.format(
                        ErrorDisplayCodeUtil.Host.CDN,
                        "007",
                        "99",
                        page
                    )

                    NyCrashlytics.getInstance().logErrorCode(displayCode, ex)
                    Log.e("ErrorCodeError", "ErrorCode $displayCode", ex)

                    DisplayCodeException(
                        displayCode,
                    )
                }
            ) {
                // Unlike the lenient method, a null data field fails the !! inside this block
                // instead of becoming an empty list.
                val response = getWebApiClient().getMemberCollectionIds(
                    getNyConfig().getShopId(),
                    createIdManager().memberCode,
                )
                (listOf("-1") + response.data!!)
            }
        } else {
            listOf("-1")
        }
    }

    /**
     * Each call creates a new IdManager, so the member code is read fresh on every fetch.
     */
    @VisibleForTesting
    fun createIdManager(): IdManager = IdManager()

    @VisibleForTesting
    fun getNyConfig(): NyConfigV2 = NyConfigV2

    @VisibleForTesting
    fun getWebApiClient(): WebApiClient = WebApiClient
}
