/*
 * Reads the referral from the work's input data, sends it in one insertAppReferee2 call without
 * requiring login, and turns an unsuccessful response or any exception into a failed result, which
 * WorkManager does not retry.
 */
package com.torlanix.base.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.DeepLinkActionParser

/**
 * Sends the referral of a referrer binding link (shop, location, employee, see
 * RefereeInfo.buildRefereeParams) to the server for this device; enqueued by
 * [NavWorkManager.enqueueRefereeWork].
 */
class RefereeWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        // A ShopId of 0, below 0 or absent (default -1) falls back to the configured shop; for
        // example 0 becomes NyConfigV2.getShopId(), while 12 is sent as is.
        val shopId = inputData.getInt("ShopId", -1).takeIf { it > 0 } ?: NyConfigV2.getShopId()
        // -1 means no employee and is sent as null, while LocationId is passed as read, -1
        // included.
        val employeeId = inputData.getInt("EmployeeId", -1)
        return try {
            val response = WebApiClient.insertAppReferee2(
                guid = inputData.getString("GUID_Key"),
                shopId = shopId,
                locationId = inputData.getInt("LocationId", -1),
                empId = if (employeeId == -1) null else employeeId,
                isRequireLogin = false,
                appRefereeTypeDef = DeepLinkActionParser.ActionType.BIND_REFEREE.value
            )
            // A response that is not successful also ends the work as failed.
            if (response.isSuccessful) Result.success() else Result.failure()
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
