package com.torlanix.memberzone.v3.cardmanager

import com.torlanix.base.retrofit.ApiErrorHandler

/**
 * Fetches the card label and hands it to the repository.
 */
suspend fun MemberCardManagerViewModel.fetchAndSetCardLabel(handleError: Boolean) {
    // The label is stored only when the fetch succeeds; on failure the stored label stays as it
    // was.
    try {
        val label = repository.fetchMemberCardPrivacyPolicy()
        repository.setCardLabel(label)
    } catch (e: Throwable) {
        if (handleError) ApiErrorHandler.handleError(e)
    }
}
