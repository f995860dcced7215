/*
 * Sends the given request body to the forgotten membership cards endpoint of the shared web API
 * service and returns the unwrapped response data to the caller.
 */
package com.torlanix.base.api

import com.torlanix.data.model.memberzone.ForgottenMembershipCardsData
import com.torlanix.data.model.memberzone.ForgottenMembershipCardsRequestBody
import com.torlanix.retrofit.unwrapBody

internal suspend fun getForgottenMembershipCards(
    input: ForgottenMembershipCardsRequestBody
): ForgottenMembershipCardsData {
    return WebApiClient.webApiService
        .getForgottenMembershipCards(input).unwrapBody()
}
