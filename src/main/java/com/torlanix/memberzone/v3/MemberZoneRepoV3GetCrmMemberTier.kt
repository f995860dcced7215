/*
 * Emits the unwrapped CRM member tier data for one shop, and sends the request again on each
 * collection of the returned flow.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.memberzone.CrmMemberTierData
import com.torlanix.retrofit.unwrapBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun getCrmMemberTierFlow(shopId: Int): Flow<CrmMemberTierData> = flow {
    emit(WebApiClient.getCrmMemberTier2(shopId).unwrapBody())
}
