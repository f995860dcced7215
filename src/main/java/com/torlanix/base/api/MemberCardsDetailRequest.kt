/*
 * Passes the caller-built request body to the web API service as it is and returns the member card
 * detail data that unwrapBody extracts.
 */
package com.torlanix.base.api

import com.torlanix.data.model.memberzone.MemberCardsDetailData
import com.torlanix.data.model.memberzone.MemberCardsDetailRequestBody
import com.torlanix.retrofit.unwrapBody

suspend fun memberCardsDetailRequest(requestBody: MemberCardsDetailRequestBody): MemberCardsDetailData {
    return WebApiClient.webApiService.getMemberCardsDetail(requestBody).unwrapBody()
}
