/*
 * Holds the wallet screen's state as LiveData and drives the repository calls behind it. On
 * creation it fetches limits into theme and the profile into settings, and it prunes old payment
 * URL history. refreshAccount later fetches the user and applies it through applyMultipass. Every
 * call's result passes through handleResult, which sends success to a callback, sends failures to
 * errorState or loadingEvents, and clears loading. combinedState emits only once status, theme and
 * settings are all set, and the session token is shared state replaced by successful results,
 * multipass data and updateToken.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.core.database.repo.PaymentUrlHistoryRepo
import com.garravio.sdk.wallet.data.bundles.UserBundlesAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.launch

internal class WalletActivityViewModel(
    initialConfig: WalletInfo?,
    private val walletRepo: WalletRepository,
    private val urlHistoryRepo: PaymentUrlHistoryRepo,
) : ViewModel() {
    var userBundle: User? = null
    private var token: String? = null
    val loadingEvents: MutableLiveData<WalletErrorInfo<SharedErrorCode>> = MutableLiveData()
    val errorState: MutableLiveData<WalletErrorInfo<ErrorCategory>> = MutableLiveData()
    val theme: MutableLiveData<ThemeData> = MutableLiveData()
    val settings: MutableLiveData<WalletSettings> = MutableLiveData()
    private val status: MutableLiveData<UserStatus> = MutableLiveData()
    val dismissFlag: MutableLiveData<Boolean> = MutableLiveData()
    val userActiveState: MutableLiveData<ErrorMessageMapper> = MutableLiveData()
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val statusBarTheme = MutableLiveData<WalletStatusBarTheme>()
    val progress = MutableLiveData<Float>()
    /**
     * Each source change re-runs the ready check, so nothing is emitted until all three values
     * exist. A later settings change re-emits with the current status and theme.
     */
    val combinedState = MediatorLiveData<WalletInitialData>().apply {
        addSource(themeData) { runIfReady { value = WalletInitialData(status.value, it) } }
        addSource(statusData) { runIfReady { value = WalletInitialData(it, theme.value) } }
        addSource(settingsData) { runIfReady { value = WalletInitialData(status.value, theme.value) } }
    }
    /**
     * A null initialConfig posts WalletInitFailed as a system error and falls back to a check-page
     * config, so later calls still have a config to read.
     */
    val config = initialConfig ?: run {
        errorState.value =
            WalletErrorInfo(ErrorCategory.SystemError, StatusCode.PaymentSetupError.WalletInitFailed)
        WalletInfo("", WalletPage.Check, true, false)
    }

    val themeData: LiveData<ThemeData>
        get() = theme

    val statusData: LiveData<UserStatus>
        get() = status

    val settingsData: LiveData<WalletSettings>
        get() = settings

    /**
     * The three loads run as separate coroutines but share the single loading flag, so whichever
     * result arrives first sets it back to false.
     */
    init {
        loadWallet()
        loadInitialSettings()
        clearOldUrlHistory()
    }

    fun loadWallet() {
        viewModelScope.launch {
            loading.value = true
            handleResult(walletRepo.fetchLimits()) {
                theme.value = it
            }
        }
    }

    fun getUserBundleOrEmpty(): User = userBundle ?: User()


    /**
     * When no user is set, this serializes a default User() instead of null.
     */
    fun userToJson(): String {
        val adapter = createUserAdapter()
        return adapter.toJson(getUserBundleOrEmpty())
    }

    private fun createUserAdapter(): JsonAdapter<User> {
        // UserBundlesAdapter is added before the reflective factory, so Moshi consults it first
        // for the types it handles.
        val moshi = Moshi.Builder()
            .add(UserBundlesAdapter())
            .add(KotlinJsonAdapterFactory())
            .build()
        return moshi.adapter(User::class.java)
    }

    private fun isReady(): Boolean =
        status.value != null && theme.value != null && settings.value != null

    fun refreshAccount() {
        fetchData(config.shouldVerify)
    }

    // Drops payment URL history entries older than one day
    private fun clearOldUrlHistory() {
        viewModelScope.launch {
            // 24 * 60 * 60 * 1000 is 86,400,000 ms. That fits in an Int and is widened to Long by
            // the subtraction.
            urlHistoryRepo.deleteOlderThan(System.currentTimeMillis() - 24 * 60 * 60 * 1000)
        }
    }

    /**
     * Success runs onSuccess, and failures go to errorState with a category from mapError. Shared
     * failures go to loadingEvents. Every branch ends by clearing loading.
     */
    private fun <T : TextHolderBase> handleResult(
        result: WalletCallResult<T>,
        mapError: (String) -> ErrorCategory = { ErrorCategory.SystemError },
        onSuccess: (T) -> Unit,
    ) {
        when (result) {
            is WalletCallResult.Success -> {
                onSuccess(result.data)
                // This runs after onSuccess, so a non-null text overrides any token the callback
                // just set, such as the multipass access token.
                result.data.text?.let { token = it }
            }

            is WalletCallResult.Fail -> {
                errorState.value = WalletErrorInfo(
                    mapError(result.errorData.info.body.message),
                    result.errorData.walletErrorCode
                )
            }

            is WalletCallResult.SharedFail -> loadingEvents.value = result.sharedErrorCode
            is WalletCallResult.Error -> errorState.value = WalletErrorInfo(
                ErrorCategory.SystemError,
                result.exception.walletErrorCode,
            )
        }
        loading.value = false
    }

    fun applyMultipass(multipass: MultipassData) {
        userBundle = multipass.user
        token = multipass.accessToken
        // Setting status makes combinedState re-check readiness.
        status.value = UserStatus.fromValue(multipass.user?.status)
    }

    // On the check page only the user's active state is reported instead of running the action
    private fun runIfReady(action: () -> Unit) {
        // On the check page userActiveState is set and combinedState keeps its previous value.
        if (!isReady()) return

        when (config.page) {
            WalletPage.Check ->
                userActiveState.value =
                    if (status.value == UserStatus.Active)
                        ErrorMessageMapper.UserActive else ErrorMessageMapper.UserNotActive

            else -> action()
        }
    }

    private fun fetchData(enabled: Boolean) {
        viewModelScope.launch {
            loading.value = true

            // The failure message is parsed into a wallet error code before it is mapped to a
            // category, instead of always using SystemError.
            handleResult(walletRepo.setFlag(config.token, !enabled), mapError = {
                ErrorCategory.Companion.from(ErrorCodeParser.parseWalletError(it))
            }) { applyMultipass(it) }
        }
    }

    fun restoreUser(userJson: String) {
        // Moshi throws on malformed JSON. A JSON null leaves userBundle null, which
        // getUserBundleOrEmpty then treats as an empty user.
        userBundle = createUserAdapter().fromJson(userJson)
    }

    fun getDeviceFingerprint(): String {
        val domain = walletRepo.domain
        // The URLs are built from the repository's domain each time this is called.
        val urls = WalletUrls(domain)
        return urls.creditCardUrl
    }

    /**
     * Returns an empty string until a token has been received or set.
     */
    fun getToken() = token ?: ""

    /** A page's refreshed access token, kept here so the other pages use it too. */
    fun updateToken(token: String) {
        this.token = token
    }

    private fun loadInitialSettings() {
        viewModelScope.launch {
            loading.value = true
            handleResult(walletRepo.fetchProfile()) {
                settings.value = it
            }
        }
    }

    companion object
}
