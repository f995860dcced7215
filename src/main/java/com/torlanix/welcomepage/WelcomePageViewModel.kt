/*
 * Runs the welcome page's launch work in one coroutine and reports its outcome through two
 * LiveData streams. fetchData starts FetchDataLaunchEx in viewModelScope, and that scope is handed
 * to the group builders below, each of which starts its tasks through AsyncCollector. Task
 * failures come back as Result values. awaitTaskGroup keeps a failure as a hint to post later,
 * while awaitAllUntilFailure cancels the fetch and posts a Break event at once. The hints list and
 * fetchJob are state shared between these steps, and finishLaunchTasks is the point where the
 * first hint is posted.
 */
package com.torlanix.welcomepage

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quasatra.app.morpheus.QuasaTraApp
import com.torlanix.AppStatusChecker
import com.torlanix.base.helper.CensorHelper
import com.torlanix.base.mvvm.SingleLiveEvent
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.base.utils.AsyncCollector
import com.torlanix.base.utils.currencyrate.UpdateCurrencyRateManager
import com.torlanix.base.utils.errorcode.asyncWithErrorCode
import com.torlanix.customui.CustomUIUseCase
import com.torlanix.quasatra.domain.preinit.DCPreInitUseCase
import com.torlanix.welcomepage.exception.WelcomePageErrorCodeFactory
import com.torlanix.welcomepage.exception.WelcomePageErrorEvent
import com.torlanix.welcomepage.utils.DynamicLinkParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * Holds the shared state of one launch: the fetch job, the link values read from the intent, and
 * the pending hints.
 */
class WelcomePageViewModel(
    private val repo: WelcomePageRepoV2,
    private val customUIUseCase: CustomUIUseCase,
    internal val currencyRateManager: UpdateCurrencyRateManager
) : ViewModel() {

    /**
     * The repository that the launch task functions (the *Task.kt files) work on.
     */
    val repository: WelcomePageRepoV2
        get() = repo

    /**
     * A single factory per ViewModel supplies the handlers that asyncWithErrorCode uses in the
     * register, check-login and language groups.
     */
    internal val errorCodeFactory: WelcomePageErrorCodeFactory = WelcomePageErrorCodeFactory()

    /**
     * Set by fetchData and cancelled by breakWhenFail. Once it is cancelled, isActive is false, so
     * the next fetchData call may start a new launch.
     */
    private var fetchJob: Job? = null

    /**
     * These three link fields can be read from anywhere, but they can only be written from inside
     * this module.
     */
    var linkQuery: String? = null
        internal set
    var linkPath: String? = null
        internal set
    var linkUri: Uri? = null
        internal set

    /**
     * Posted once every launch task has run, which lets the welcome page navigate on.
     */
    internal val unblockNavigationEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    /**
     * Read-only view of unblockNavigationEvent for the page to observe.
     */
    val completionLiveData: LiveData<Unit> = unblockNavigationEvent

    /**
     * Collects at most one hint per failing group across the whole launch. It is cleared only by
     * postFirstHint.
     */
    private val hints: MutableList<WelcomePageErrorEvent.Hint> = mutableListOf()

    internal val errorEvent: SingleLiveEvent<WelcomePageErrorEvent> = SingleLiveEvent()
    /**
     * Read-only view of errorEvent. It carries both Hint events and Break events.
     */
    val errorLiveData: LiveData<WelcomePageErrorEvent> = errorEvent

    /**
     * Keeps the iteration order of the results and returns an empty list when nothing failed. map
     * is used only for its side effect of filling failures.
     */
    private fun <T> Collection<Result<T>>.collectFailures(): List<Throwable> {
        val failures: MutableList<Throwable> = mutableListOf()
        map { result ->
            result.onFailure { failures.add(it) }
        }
        return failures
    }

    // Waits for all tasks; failures are logged and the first one is kept as a hint to show later
    suspend fun awaitTaskGroup(tasks: Collection<Deferred<Result<Unit>>>) = tasks.hintWhenFail()

    /**
     * Example: with three tasks where the second and third fail, both failures are logged, but
     * only the second one's throwable becomes a hint.
     */
    private suspend fun Collection<Deferred<Result<Unit>>>.hintWhenFail() {
        val failures = awaitAll().collectFailures()
        if (failures.isNotEmpty()) {
            failures.forEach {
                Log.e("welcomepage", it.message, it)
            }
            hints.add(WelcomePageErrorEvent.Hint(failures[0]))
        }
    }

    /**
     * Posts one hint at most. If several groups failed, only the hint added first is shown and the
     * rest are dropped.
     */
    fun finishLaunchTasks() = postFirstHint()

    /**
     * Clearing after posting stops a later call from showing the same hint again. With no hints,
     * nothing is posted.
     */
    private fun postFirstHint() {
        if (hints.isNotEmpty()) {
            errorEvent.postValue(hints.first())
            hints.clear()
        }
    }

    // Waits for all tasks; any failure cancels the whole fetch and posts a break event
    suspend fun awaitAllUntilFailure(tasks: Collection<Deferred<Result<Unit>>>) = tasks.breakWhenFail()

    /**
     * The catch also receives anything thrown by awaitAll itself, so a task that threw instead of
     * returning a failed Result ends up in the same Break path.
     */
    private suspend fun Collection<Deferred<Result<Unit>>>.breakWhenFail() {
        // A failure here is caught and turned into a Break event, so it never escapes the launch.
        // The tasks hold their failures as results, so the first one is thrown here.
        try {
            awaitAll().collectFailures().firstOrNull()?.let { throw it }
        } catch (cause: Throwable) {
            // Cancelling fetchJob stops the remaining launch steps in the coroutine that is
            // running this await.
            fetchJob?.cancel()
            errorEvent.postValue(WelcomePageErrorEvent.Break(cause))
        }
    }

    /**
     * Fetches once and then saves in this order. If the fetch throws, nothing is saved, and a
     * throwing save skips the steps after it.
     */
    @Throws(DisplayCodeException::class)
    suspend fun awaitUpdateAppSettings() {
        val info = repo.fetchAppSettings()
        repo.saveAppProfile(info)
        repo.saveAppProfileWebViewInfo(info)
        repo.setQuasaTraDomain(info.officialUrl)
    }

    /***************************************************************************************************************
     * Execute
     **************************************************************************************************************/

    // Each group starts its steps (the launch task functions) in the given scope; FetchDataLaunchEx
    // decides which groups stop the launch when they fail.

    fun registerTasks(scope: CoroutineScope) = AsyncCollector.collectedAsync(
        scope, Dispatchers.IO + SupervisorJob(), true, null
    ) {
        // Unlike add, this wraps the task with the API error-code handler from errorCodeFactory.
        // Only this group, check-login and language do this.
        asyncWithErrorCode(errorCodeFactory.apiCode011Handler) {
            executeRegisterTask()
        }
    }

    /**
     * Like most groups here, this one uses plain Dispatchers.IO and false. Only the register,
     * welcome-page-data and dc-pre-init groups add a SupervisorJob and pass true.
     */
    fun remoteConfigTasks(scope: CoroutineScope) = AsyncCollector.collectedAsync(
        scope, Dispatchers.IO, false, null
    ) {
        add {
            executeRemoteConfigTask()
        }
    }

    fun searchConfigTasks(scope: CoroutineScope) = AsyncCollector.collectedAsync(
        scope, Dispatchers.IO, false, null
    ) {
        add {
            executeSearchConfigTask()
        }
    }

    fun syncMemberDisplayTasks(scope: CoroutineScope) = AsyncCollector.collectedAsync(
        scope, Dispatchers.IO, false, null
    ) {
        add {
            executeSyncMemberDisplaySettings()
        }
    }

    fun updateCurrencyRateTasks(scope: CoroutineScope) = AsyncCollector.collectedAsync(
        scope, Dispatchers.IO, false, null
    ) {
        add {
            executeUpdateCurrencyRate()
        }
    }

    /**
     * Three tasks are added: the welcome page data, the URL list and the download URL block list.
     */
    fun welcomePageDataTasks(scope: CoroutineScope) = AsyncCollector.collectedAsync(
        scope, Dispatchers.IO + SupervisorJob(), true, null
    ) {
        add {
            executeWelcomePageDataTasks()
        }
        add {
            saveUrlListTask(repo)
        }
        add {
            saveDownloadUrlBlockListTask(repo)
        }
    }

    /**
     * Both tasks act on customUIUseCase, not on the repository.
     */
    fun awsS3Tasks(scope: CoroutineScope) = AsyncCollector.collectedAsync(
        scope, Dispatchers.IO, false, null
    ) {
        add {
            customUIUseCase.syncAwsCredentials()
        }
        add {
            customUIUseCase.setAwsBucket()
        }
    }

    fun customUiTasks(scope: CoroutineScope) = AsyncCollector.collectedAsync(
        scope, Dispatchers.IO, false, null
    ) {
        add {
            customUiConfigTask(customUIUseCase)
        }
    }

    fun productCardTasks(scope: CoroutineScope) = AsyncCollector.collectedAsync(
        scope, Dispatchers.IO, false, null
    ) {
        add {
            executeProductCardTemplateTask()
        }
    }

    fun couponCenterTasks(scope: CoroutineScope) = AsyncCollector.collectedAsync(
        scope, Dispatchers.IO, false, null
    ) {
        add {
            executeNewCouponCenterConfig()
        }
    }

    fun productRecommendationTasks(scope: CoroutineScope) = AsyncCollector.collectedAsync(
        scope, Dispatchers.IO, false, null
    ) {
        add {
            executeProductRecommendationConfig()
        }
    }

    fun jooiiCmsTasks(scope: CoroutineScope) = AsyncCollector.collectedAsync(
        scope, Dispatchers.IO, false, null
    ) {
        add {
            jooiiCmsRecommendationSettingTask(repo)
        }
    }

    fun checkLoginTasks(scope: CoroutineScope) = AsyncCollector.collectedAsync(
        scope, Dispatchers.IO, false, null
    ) {
        // Wraps the login check with the apiCode012 handler.
        asyncWithErrorCode(errorCodeFactory.apiCode012Handler) {
            checkLoginTask(repo)
        }
    }

    fun languageTasks(scope: CoroutineScope) = AsyncCollector.collectedAsync(
        scope, Dispatchers.IO, false, null
    ) {
        // Uses the CDN error-code handler, unlike the other two wrapped groups, which use API
        // handlers.
        asyncWithErrorCode(errorCodeFactory.cdnCode004Handler) {
            languageTask(repo)
        }
    }

    /**
     * The intent may be null. It is passed unchanged to the two intent-based tasks.
     */
    fun linkTasks(
        scope: CoroutineScope,
        dynamicLinkParser: DynamicLinkParser,
        intent: Intent?
    ) = AsyncCollector.collectedAsync(
        scope, Dispatchers.IO, false, null
    ) {
        add {
            setLinkQueryFromIntent(intent)
        }
        add {
            setLinkPathFromDynamicLink(dynamicLinkParser, intent)
        }
        add {
            fetchAndSetLinkUri()
        }
    }

    fun censorTasks(scope: CoroutineScope, censorHelper: CensorHelper) = AsyncCollector.collectedAsync(
        scope, Dispatchers.IO, false, null
    ) {
        add {
            censorTask(censorHelper, repo)
        }
    }

    fun dcPreInitTasks(
        scope: CoroutineScope,
        quasaTraApp: QuasaTraApp,
        dcPreInitUseCase: DCPreInitUseCase
    ) = AsyncCollector.collectedAsync(
        scope, Dispatchers.IO + SupervisorJob(), true, null
    ) {
        // The retry runs in the same task, so it is skipped if dcPreInitInformationTask throws.
        add {
            dcPreInitInformationTask(dcPreInitUseCase, quasaTraApp, repo)
            // Pending user data is retried once the pre-init information has been fetched.
            quasaTraApp.retryPendingSyncUserData()
        }
    }

    /***************************************************************************************************************
     * Launch
     **************************************************************************************************************/

    fun fetchData(
        appStatusChecker: AppStatusChecker,
        censorHelper: CensorHelper,
        dynamicLinkParser: DynamicLinkParser,
        intent: Intent?,
        quasaTraApp: QuasaTraApp?
    ) {

        // Returns early while a launch is still running, so repeated calls cannot start a second
        // concurrent fetch. A completed or cancelled job does not block a new one.
        fetchJob?.also {
            if (it.isActive) {
                return
            }
        }

        // The job belongs to viewModelScope, so it ends when the ViewModel is cleared.
        // FetchDataLaunchEx is built with showErrors = false and then invoked with the launch's
        // own scope, and that scope is what the group builders receive.
        fetchJob = viewModelScope.launch {
            FetchDataLaunchEx(
                showErrors = false,
                viewModel = this@WelcomePageViewModel,
                censorHelper = censorHelper,
                dynamicLinkParser = dynamicLinkParser,
                intent = intent,
                quasaTraApp = quasaTraApp,
                appStatusChecker = appStatusChecker,
            )(this)
        }
    }
}
