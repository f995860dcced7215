/*
 * Requests the voice version of the forgotten-card message for one card id and returns the
 * unwrapped response.
 */
package com.torlanix.base.api

import com.torlanix.data.model.memberzone.SendVerifyCodeByVoice
import com.torlanix.retrofit.unwrapBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WebApiClient.sendForgottenMembershipCardSMSByVoice(cardId: Int): SendVerifyCodeByVoice {
    // Switches to the IO dispatcher for the network call.
    return withContext(Dispatchers.IO) {
        webApiService.sendForgottenMembershipCardSMSByVoice(cardId).unwrapBody()
    }
}
