/*
 * Requests a login token from the repository and discards it. The logout trigger fires in finally,
 * so logout happens whether the request returns or throws.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.viewmodel.LiveDataUtils

import kotlinx.coroutines.CoroutineScope

class EndSessionLauncher(
    val reportError: Boolean, private val viewModel: MemberZoneViewModelV3
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        try {
            viewModel.getMemberZoneRepo().getLoginToken()
        } catch (e: Throwable) {
            if (reportError) {
                ApiErrorHandler.handleError(e)
            }
        } finally {
            LiveDataUtils.trigger(viewModel.getDoLogoutOf())
        }
    }
}
