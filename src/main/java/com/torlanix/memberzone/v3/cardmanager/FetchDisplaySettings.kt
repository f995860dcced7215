package com.torlanix.memberzone.v3.cardmanager

import com.torlanix.base.retrofit.ApiErrorHandler

/**
 * Fetches the member display settings and returns them.
 * @return the display settings, or null if failed to fetch.
 */
suspend fun MemberCardManagerViewModel.fetchDisplaySettings(handleError: Boolean) =
    try {
        repository.fetchMemberDisplaySettings()
    } catch (e: Throwable) {
        // Any failure yields null, so the inferred return type is nullable.
        if (handleError) ApiErrorHandler.handleError(e)
        null
    }
