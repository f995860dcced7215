/*
 * Loads one invite-code promotion through the view model's repo and posts a flattened display
 * record to detailData. Missing fields become empty text, and missing times become 0 millis. Any
 * failure is swallowed and is passed to ApiErrorHandler only when showRefreshError is true.
 */
package com.torlanix.invitecode.detail

import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.utils.datetimeformatter.DateTimeFormatter

@Suppress("TooGenericExceptionCaught")
internal suspend fun InviteCodeDetailViewModel.fetchDetailData(
    showRefreshError: Boolean,
    promotionEngineId: Long
) {
    try {
        val detailResponse = repo.fetchDetail(promotionEngineId)
        val detail = detailResponse.invitePromoCodeDetail

        detailData.postValue(
            InviteCodeDetailDataWrapper(
                detail?.name.orEmpty(),
                DateTimeFormatter.fromMillisRange(
                    detail?.startTime?.timeLong ?: 0L,
                    detail?.endTime?.timeLong ?: 0L
                ).format().toString(),
                detail?.description.orEmpty(),
                detail?.rules.orEmpty(),
                detail?.campaign?.description.orEmpty()
            )
        )
    } catch (t: Throwable) {
        // A silent refresh that fails leaves detailData unchanged and shows nothing.
        if (showRefreshError) {
            ApiErrorHandler.handleError(t)
        }
    }
}
