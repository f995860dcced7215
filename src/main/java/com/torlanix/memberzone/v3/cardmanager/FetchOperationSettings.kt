package com.torlanix.memberzone.v3.cardmanager

import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.model.memberzone.MembershipCardOperationSettings

/**
 * Fetches the operation settings and returns them.
 * @param handleError - Whether a failure is passed to ApiErrorHandler.
 * @return MembershipCardOperationSettings or null if the fetch fails.
 */
suspend fun MemberCardManagerViewModel.fetchOperationSettings(
    handleError: Boolean,
): MembershipCardOperationSettings? = try {
    repository.fetchMembershipCardOperationSettings()
} catch (e: Throwable) {
    // With handleError false the failure is swallowed silently; callers only see the null return.
    if (handleError) ApiErrorHandler.handleError(e)
    null
}
