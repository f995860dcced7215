/*
 * Wraps one referee-profile request for a shop in a cold flow that emits a single
 * EmployeeReferralInfoWrapper; any return code other than API0001 yields the false wrapper.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.referee.LocationRefereeSetting
import com.torlanix.referee.EmployeeReferralInfoWrapper
import kotlinx.coroutines.flow.flow

internal fun refereeProfileFlow(
    shopId: Int
) = flow {
    val response = WebApiClient.getAppRefereeProfile(shopId)
    val refereeProfile = when (response.returnCode) {
        LocationRefereeSetting.ReturnCode.API0001 -> {
            val image = response.data?.employeeProfile?.scanCodeUrl
            // Even on API0001, a null or empty scan-code URL gives the false wrapper, so name and
            // code are only emitted alongside an image.
            if (image.isNullOrEmpty()) {
                EmployeeReferralInfoWrapper(false)
            } else {
                EmployeeReferralInfoWrapper(
                    true,
                    response.data?.employeeProfile?.name ?: "",
                    response.data?.employeeProfile?.code ?: "",
                    response.data?.employeeProfile?.scanCodeUrl ?: ""
                )
            }
        }

        else -> EmployeeReferralInfoWrapper(false)
    }
    emit(refereeProfile)
}
