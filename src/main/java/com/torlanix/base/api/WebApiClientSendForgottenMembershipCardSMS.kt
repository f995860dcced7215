/*
 * Asks the web API service for a forgotten-card SMS for one card id.
 */
package com.torlanix.base.api

import com.torlanix.data.model.memberzone.SendForgottenMembershipCardSMSData
import com.torlanix.retrofit.unwrapBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WebApiClient.sendForgottenMembershipCardSMS(cardId: Int): SendForgottenMembershipCardSMSData {
    // Exceptions from the IO call or from unwrapBody reach the caller.
    return withContext(Dispatchers.IO) {
        webApiService.sendForgottenMembershipCardSMS(cardId).unwrapBody()
    }
}
