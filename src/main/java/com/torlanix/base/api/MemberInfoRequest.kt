/*
 * Fetches member info, typed with the location wizard model, from the web API service and returns
 * the unwrapped body.
 */
package com.torlanix.base.api

import com.torlanix.data.model.locationwizard.LocationWizardMemberInfoRoot
import com.torlanix.retrofit.unwrapBody

suspend fun memberInfoRequest(): LocationWizardMemberInfoRoot {
    return WebApiClient.webApiService.getMemberInfo().unwrapBody()
}
