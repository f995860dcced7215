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

class WelcomePageViewModel(
    private val repo: WelcomePageRepoV2,
    private val customUIUseCase: CustomUIUseCase,
    private val currencyRateManager: UpdateCurrencyRateManager
) : ViewModel() {

    private val errorCodeFactory: WelcomePageErrorCodeFactory = WelcomePageErrorCodeFactory()

    private var fetchJob: Job? = null

    /**
     * Written only by the link task. Callers read it after completion has been observed.
     */
    var linkQuery: String? = null
        private set
    var linkPath: String? = null
        private set
    var linkUri: Uri? = null
        private set

    private val completionEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val completionLiveData: LiveData<Unit> = completionEvent

    private val hints: MutableList<WelcomePageErrorEvent.Hint> = mutableListOf()

    private val errorEvent: SingleLiveEvent<WelcomePageErrorEvent> = SingleLiveEvent()
    val errorLiveData: LiveData<WelcomePageErrorEvent> = errorEvent

    /**
     * A failure is any Result in the failure state. An empty collection yields an empty list.
     */
    private fun <T> Collection<Result<T>>.collectFailures(): List<Throwable> {
        val failures: MutableList<Throwable> = mutableListOf()
        // map is used only for its onFailure side effect. Its result is discarded, and failures
        // stay in the order of the collection.
        map { result ->
            result.onFailure { failures.add(it) }
        }
        return failures
    }

    // Waits for all tasks; failures are logged and the first one is kept as a hint to show later
    private suspend fun Collection<Deferred<Result<Unit>>>.hintWhenFail() {
        // awaitAll is used only to wait. Failures are read from each Result rather than thrown, so
        // one failed task never stops the others or the fetch.
        val failures = awaitAll().collectFailures()
        if (failures.isNotEmpty()) {
            failures.forEach {
                Log.e("welcomepage", it.message, it)
            }
            // Only the first failure of each group is kept, so one group adds at most one hint.
            // Later groups append after earlier ones.
            hints.add(WelcomePageErrorEvent.Hint(failures[0]))
        }
    }

    private fun postFirstHint() {
        // Only the earliest hint is posted, and every other collected hint is dropped with the
        // clear.
        if (hints.isNotEmpty()) {
            errorEvent.postValue(hints.first())
            hints.clear()
        }
    }

    // Waits for all tasks; any failure cancels the whole fetch and posts a break event
    private suspend fun <T> Collection<Deferred<T>>.breakWhenFail() {
        // A failure here is caught and turned into a Break event, so it never escapes the launch.
        try {
            awaitAll()
        } catch (cause: Throwable) {
            // This runs inside fetchJob itself, so cancelling it stops every later step at its
            // next suspension point. The break event is still posted, because postValue does not
            // suspend.
            fetchJob?.cancel()
            errorEvent.postValue(WelcomePageErrorEvent.Break(cause))
        }
    }

    @Throws(DisplayCodeException::class)
    private suspend fun updateAppSetting() {
        val info = repo.fetchAppSettings()
        repo.saveAppProfile(info)
        repo.saveAppProfileWebViewInfo(info)
        // The design cloud domain comes from the same settings that were just saved, so it always
        // matches the stored profile.
        repo.setQuasaTraDomain(info.officialUrl)
    }

    /***************************************************************************************************************
     * Execute
     **************************************************************************************************************/

    private fun CoroutineScope.executeRegisterTask() = AsyncCollector.collectedAsync(
        this, Dispatchers.IO + SupervisorJob(), true, null
    ) {
        asyncWithErrorCode(errorCodeFactory.registerErrorCode()) {
            repo.register()
        }
    }

    private fun CoroutineScope.executeRemoteConfigTask() = AsyncCollector.collectedAsync(
        this, Dispatchers.IO, false, null
    ) {
        add {
            repo.fetchAndActiveRemoteConfig()
        }
    }

    private fun CoroutineScope.executeSearchConfigTask() = AsyncCollector.collectedAsync(
        this, Dispatchers.IO, false, null
    ) {
        add {
            repo.getSearchConfigRx()
        }
    }

    private fun CoroutineScope.executeSyncMemberDisplaySettings() = AsyncCollector.collectedAsync(
        this, Dispatchers.IO, false, null
    ) {
        add {
            repo.syncMemberDisplaySettings()
        }
    }

    private fun CoroutineScope.executeUpdateCurrencyRate() = AsyncCollector.collectedAsync(
        this, Dispatchers.IO, false, null
    ) {
        add {
            currencyRateManager.update()
        }
    }

    private fun CoroutineScope.executeWelcomePageDataTasks() = AsyncCollector.collectedAsync(
        this, Dispatchers.IO + SupervisorJob(), true, null
    ) {
        add {
            repo.welcomePageDataTaskSteps()
        }
    }

    private fun CoroutineScope.executeCustomUIConfig() = AsyncCollector.collectedAsync(
        this, Dispatchers.IO, false, null
    ) {
        add {
            customUIUseCase.fetchCustomUiConfig()
        }
    }

    private fun CoroutineScope.executeAwsS3Tasks() = AsyncCollector.collectedAsync(
        this, Dispatchers.IO, false, null
    ) {
        add {
            customUIUseCase.syncAwsCredentials()
        }
        add {
            customUIUseCase.setAwsBucket()
        }
    }

    private fun CoroutineScope.executeProductCardTemplateTask() = AsyncCollector.collectedAsync(
        this, Dispatchers.IO, false, null
    ) {
        add {
            customUIUseCase.syncProductCardTemplate()
        }
    }

    private fun CoroutineScope.executeNewCouponCenterConfig() = AsyncCollector.collectedAsync(
        this, Dispatchers.IO, false, null
    ) {
        add {
            customUIUseCase.syncCouponCenterSetting()
        }
    }

    private fun CoroutineScope.executeProductRecommendationConfig() = AsyncCollector.collectedAsync(
        this, Dispatchers.IO, false, null
    ) {
        add {
            customUIUseCase.syncProductRecommendationConfig()
        }
    }

    private fun CoroutineScope.executeJooiiCmsRecommendationSettingTask() = AsyncCollector.collectedAsync(
        this, Dispatchers.IO, false, null
    ) {
        add {
            customUIUseCase.syncJooiiCmsRecommendationSetting()
        }
    }

    private fun CoroutineScope.executeCheckLoginTask() = AsyncCollector.collectedAsync(
        this, Dispatchers.IO, false, null
    ) {
        asyncWithErrorCode(errorCodeFactory.checkLoginErrorCode()) {
            repo.syncLoginCredentials()
        }
    }

    private fun CoroutineScope.executeLanguageTask() = AsyncCollector.collectedAsync(
        this, Dispatchers.IO, false, null
    ) {
        asyncWithErrorCode(errorCodeFactory.languageErrorCode()) {
            repo.initPlatformLanguage()
        }
    }

    private fun CoroutineScope.executeLinkTask(
        dynamicLinkParser: DynamicLinkParser,
        intent: Intent?
    ) = AsyncCollector.collectedAsync(
        this, Dispatchers.IO, false, null
    ) {
        add {
            // These properties are written from the IO dispatcher. They are only settled once the
            // link group has been awaited, which always happens before completion is posted.
            linkQuery = repo.getLinkQuery()
        }
        add {
            linkPath = repo.getLinkPath(intent)
        }
        add {
            val pendingDynamicLinkData = dynamicLinkParser.parseLinkWithIntent(intent)
            linkUri = pendingDynamicLinkData.link
        }
    }

    private fun CoroutineScope.executeCensorTasks(censorHelper: CensorHelper) = AsyncCollector.collectedAsync(
        this, Dispatchers.IO, false, null
    ) {
        add {
            censorHelper.syncCensorStatus()
        }
    }

    private fun CoroutineScope.executeDCPreInitInformationTask(
        quasaTraApp: QuasaTraApp,
        dcPreInitUseCase: DCPreInitUseCase
    ) = AsyncCollector.collectedAsync(
        this, Dispatchers.IO + SupervisorJob(), true, null
    ) {
        add {
            dcPreInitUseCase.getDCPreInitInformation()
            // Push registration comes after the pre-init information has been fetched in the same
            // block. Pending user data is retried last.
            dcPreInitUseCase.registerDCPushNotification(this@WelcomePageViewModel)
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

        // A second call while a fetch is still running is ignored; once the job has completed or
        // been cancelled, a new call starts the whole sequence again.
        fetchJob?.also {
            if (it.isActive) {
                return
            }
        }

        fetchJob = viewModelScope.launch {
            executeLinkTask(dynamicLinkParser, intent).hintWhenFail()
            executeCensorTasks(censorHelper).breakWhenFail()
            executeLanguageTask().breakWhenFail()
            // Unlike its neighbours, this step has no breakWhenFail or hintWhenFail wrapper, so an
            // exception from it propagates out of the launched coroutine. It has to run after the
            // language step and before the login check, which are awaited strictly in order.
            updateAppSetting()
            executeCheckLoginTask().breakWhenFail()
            executeRegisterTask().breakWhenFail()
            (executeAwsS3Tasks() +
                executeCustomUIConfig() +
                executeRemoteConfigTask() +
                executeSearchConfigTask() +
                executeSyncMemberDisplaySettings() +
                executeUpdateCurrencyRate() +
                executeProductCardTemplateTask() +
                executeNewCouponCenterConfig() +
                executeProductRecommendationConfig() +
                executeJooiiCmsRecommendationSettingTask()).hintWhenFail()
            // The design cloud pre-init step is skipped entirely when no QuasaTraApp is given.
            // It then adds no hint.
            if (quasaTraApp != null) {
                executeDCPreInitInformationTask(quasaTraApp, DCPreInitUseCase()).hintWhenFail()
            }
            executeWelcomePageDataTasks().hintWhenFail()
            // The hint is posted before completion, so observers receive the error event first.
            postFirstHint()
            // Completion is posted only if no break cancelled the job before this point.
            completionEvent.postValue(Unit)
        }
    }
}
