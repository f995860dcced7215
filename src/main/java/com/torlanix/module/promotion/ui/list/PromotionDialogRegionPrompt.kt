/*
 * Fetches the extra-info prompt for one promotion at one shop, emits its message to the LiveData
 * and then hides the progress bar.
 */
package com.torlanix.module.promotion.ui.list

import android.view.View
import androidx.lifecycle.LiveDataScope
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.retrofit.ApiErrorHandler

internal suspend fun LiveDataScope<String>.emitRegionPrompt(
    showError: Boolean,
    promotionId: Int,
    shopId: Int,
    promotionProgressBar: View,
) {
    try {
        val regionPromptMessage = WebApiClient
            .getPromotionAdditionalInfo(promotionId, shopId)
            .data?.prompt?.message ?: ""

        this.emit(regionPromptMessage)
    } catch (regionPromptMessageThrowable: Throwable) {
        // A failure emits nothing and is reported only when showError is true.
        if (showError) {
            ApiErrorHandler.handleError(regionPromptMessageThrowable)
        }
    } finally {
        // Runs on success, failure and cancellation alike.
        promotionProgressBar.visibility = View.GONE
    }
}
