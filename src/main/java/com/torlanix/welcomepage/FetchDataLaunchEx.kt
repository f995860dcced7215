/*
 * Runs the welcome-page launch sequence as one suspending call. It checks the app status, updates
 * settings and loads languages one after another. It then starts every later task group from the
 * view model at once and waits on them in three batches. Once all batches return, it finishes
 * launch work and releases navigation. Any failure except cancellation becomes a Break error
 * event.
 */
package com.torlanix.welcomepage

import android.content.Intent
import com.quasatra.app.morpheus.QuasaTraApp
import com.torlanix.AppStatusChecker
import com.torlanix.base.helper.CensorHelper
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.quasatra.domain.preinit.DCPreInitUseCase
import com.torlanix.welcomepage.exception.WelcomePageErrorEvent
import com.torlanix.welcomepage.utils.DynamicLinkParser
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitAll

class FetchDataLaunchEx(
    private val showErrors: Boolean,
    private val viewModel: WelcomePageViewModel,
    private val censorHelper : CensorHelper,
    private val dynamicLinkParser: DynamicLinkParser,
    private val intent: Intent?,
    private val quasaTraApp: QuasaTraApp?,
    private val appStatusChecker: AppStatusChecker
) {
    /**
     * As an operator, invoke lets callers write fetchDataLaunchEx(scope); the scope is handed to
     * every task builder on the view model.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // 取得 App 運作狀態
            val appState = viewModel.repository.fetchAppState()
            // The comparison is exact and case-sensitive, so any status other than "online" stops
            // the launch.
            if (appState.Status != "online") {
                appStatusChecker.showOfflineMessage(appState.OfflineMessage)
                // Returning here skips finishLaunchTasks and unblockNavigationEvent and posts no
                // error event, so only the offline message is shown.
                return
            }

            // Settings are awaited before the language tasks start, and languages are awaited
            // before any later group is created.
            viewModel.awaitUpdateAppSettings()

            // 2nd levels
            viewModel.awaitAllUntilFailure(viewModel.languageTasks(scope))

            // 3rd levels: all tasks are started first, then awaited group by group
            val awsS3Tasks = viewModel.awsS3Tasks(scope)
            val censorTasks = viewModel.censorTasks(scope, censorHelper)
            val registerTasks = viewModel.registerTasks(scope)
            val remoteConfigTasks = viewModel.remoteConfigTasks(scope)
            val checkLoginTasks = viewModel.checkLoginTasks(scope)
            val welcomePageDataTasks = viewModel.welcomePageDataTasks(scope)
            val linkTasks = viewModel.linkTasks(scope, dynamicLinkParser, intent)
            val customUiTasks = viewModel.customUiTasks(scope)
            val couponCenterTasks = viewModel.couponCenterTasks(scope)
            val productRecommendationTasks = viewModel.productRecommendationTasks(scope)
            val updateCurrencyRateTasks = viewModel.updateCurrencyRateTasks(scope)
            val jooiiCmsTasks = viewModel.jooiiCmsTasks(scope)
            val productCardTasks = viewModel.productCardTasks(scope)
            // The design cloud pre-init step is skipped entirely when no QuasaTraApp is given.
            val dcPreInitTasks = quasaTraApp?.let { viewModel.dcPreInitTasks(scope, it, DCPreInitUseCase()) }.orEmpty()
            val searchConfigTasks = viewModel.searchConfigTasks(scope)
            val syncMemberDisplayTasks = viewModel.syncMemberDisplayTasks(scope)

            // The batches are awaited in order; if an earlier await throws, control jumps to the
            // catch while tasks from later batches have already been started.
            viewModel.awaitTaskGroup(registerTasks + welcomePageDataTasks + dcPreInitTasks)
            // The last batch uses kotlinx awaitAll, which throws the first failure among its
            // deferreds.
            viewModel.awaitAllUntilFailure(
                awsS3Tasks + remoteConfigTasks + checkLoginTasks + couponCenterTasks + syncMemberDisplayTasks
            )
            (censorTasks + linkTasks + customUiTasks + productRecommendationTasks + updateCurrencyRateTasks +
                jooiiCmsTasks + productCardTasks + searchConfigTasks).awaitAll()

            // This is reached only after all three batches have returned without throwing.
            viewModel.finishLaunchTasks()

            // postValue may be called from any thread; observers get the Unit later on the main
            // thread.
            viewModel.unblockNavigationEvent.postValue(Unit)
        } catch (e: Throwable) {
            // showErrors only decides whether ApiErrorHandler sees the error; the error event
            // below is posted either way.
            if (showErrors) {
                ApiErrorHandler.handleError(e)
            }
            // On the JVM, coroutine cancellation uses this CancellationException type, so a
            // cancelled launch posts nothing and is not rethrown.
            when (e) {
                is CancellationException -> { }
                else -> viewModel.errorEvent.postValue(WelcomePageErrorEvent.Break(e))
            }
        }
    }
}
