package com.torlanix.memberzone.v3.cardmanager

import com.torlanix.base.retrofit.ApiErrorHandler

/**
 * Fetches the membership card meta and hands it to the repository.
 */
suspend fun MemberCardManagerViewModel.fetchAndSetCardMeta(handleError: Boolean) {
    // The card meta is stored only when the fetch succeeds; on failure the stored meta is left
    // unchanged.
    try {
        val meta = repository.fetchMembershipCardMeta()
        repository.setCardMeta(meta)
    } catch (e: Throwable) {
        if (handleError) ApiErrorHandler.handleError(e)
    }
}
