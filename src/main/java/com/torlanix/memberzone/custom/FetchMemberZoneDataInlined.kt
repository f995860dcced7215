/*
 * Loads the custom member zone in one pass: it reads the stored layout JSON from NyConfigV2, asks
 * the repository whether the member is a phantom, then parses the layout into blocks and awaits
 * the APIs those blocks need before the final view-model updates. loadingFlow is cleared in the
 * finally block on every exit. Every path that gets past the layout check ends in
 * restorePendingMember, whether it fails, returns early or succeeds.
 */
package com.torlanix.memberzone.custom

import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.retrofit.ApiErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitAll

internal class FetchMemberZoneDataInlined(
    private val showError: Boolean,
    private val viewModel: CustomMemberZoneViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val themeJson = NyConfigV2.getMemberDisplayLayout()
            // With no layout JSON, the layout error is set before any loading indicator or network
            // call.
            if (themeJson.isEmpty()) {
                viewModel.apiErrorState.value =
                    CustomMemberZoneViewModel.ApiErrorState.ShowCustomLayoutError
                return
            }

            viewModel.loadingFlow.value = true
            viewModel.showLoading()

            // A response with no body counts as an API failure, so the error popup is shown.
            val phantomResult = viewModel.repo.getPhantomMember().body() ?: run {
                viewModel.apiErrorState.value = CustomMemberZoneViewModel.ApiErrorState.ShowApiErrorPopup(true)
                viewModel.restorePendingMember()
                return
            }

            // A phantom member has to log in again (performLogoutEvent) instead of loading the layout.
            if (phantomResult.Data == true) {
                viewModel.cellPhoneLoading.value = true
                viewModel.restorePendingMember()
                return
            }

            val displayResult = viewModel.parseCustomLayout(themeJson)
            viewModel.parseMemberZoneLayout(displayResult?.layout)
            viewModel.getDisplayImages(displayResult?.updatedDateTime)
            viewModel.updateEssentialData()

            // Collecting into a set means an API needed by several blocks is requested once;
            // blocks needing {A, B} and {B} give {A, B}.
            val requiredApis = buildSet {
                viewModel.blocksFlow.value.forEach { block ->
                    addAll(viewModel.getRequiredApis(block.type))
                }
            }
            // awaitAll suspends until every returned Deferred completes and rethrows the first
            // failure, which the catch below turns into the error popup.
            viewModel.executeApis(
                scope,
                requiredApis,
                FetchMemberZoneDataPostMessage(viewModel),
            ).awaitAll()

            // These run only after every block API has finished, so they see the fetched data.
            viewModel.restorePendingMember()
            viewModel.syncMemberHelper()
            viewModel.applyDisplayTextToBlocks()
            viewModel.triggerLineBindingFlow()
        } catch (e: Throwable) {
            if (showError) {
                ApiErrorHandler.handleError(e)
            }
            viewModel.apiErrorState.value = CustomMemberZoneViewModel.ApiErrorState.ShowApiErrorPopup(true)
            viewModel.restorePendingMember()
        } finally {
            viewModel.loadingFlow.value = false
        }
    }
}
