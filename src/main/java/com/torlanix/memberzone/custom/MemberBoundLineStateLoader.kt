/*
 * Runs handleMemberLineBinding; on any failure it optionally reports the error, then calls the
 * repository's updateBindingFlag instead.
 */
package com.torlanix.memberzone.custom

import com.torlanix.base.retrofit.ApiErrorHandler

private suspend fun CustomMemberZoneViewModel.loadMemberBoundLineState(isShowedErrorPopup: Boolean) {
    try {
        handleMemberLineBinding()
    } catch (e: Throwable) {
        if (isShowedErrorPopup) ApiErrorHandler.handleError(e)
        customMemberZoneRepository.updateBindingFlag()
    }
}
