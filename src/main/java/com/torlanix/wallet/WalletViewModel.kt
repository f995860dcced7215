/*
 * Builds WalletLaunchInfo for a wallet page and publishes it along with loading state. If the user
 * is logged in, it first fetches a multipass token for the configured shop id and device guid.
 * Only return code API0001 emits launch info with that token; any other code goes to
 * ApiErrorHandler and emits nothing. If the user is logged out, it emits launch info at once with
 * a null token. Both paths clear the loading flags.
 */
package com.torlanix.wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.IdManager
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.model.multipass.MultiPassData
import kotlinx.coroutines.launch

class WalletViewModel : ViewModel() {
    private val multipassRepo = MultipassRepo()
    private val idManager = IdManager()

    private val launchInfo = MutableLiveData<WalletLaunchInfo>()
    fun getLaunchInfoLiveData(): LiveData<WalletLaunchInfo> = launchInfo

    private val loadingState = MutableLiveData<Boolean>()
    fun getLoadingStateLiveData(): LiveData<Boolean> = loadingState

    /**
     * Set true synchronously before any coroutine runs, so callers see it right away; it is
     * cleared by the inner finally or by the logged-out branch.
     */
    var loading = false
        private set

    fun prepareLaunchInfo(
        type: WalletPageType,
        shouldVerify: Boolean,
        shouldWelcome: Boolean,
    ) {
        loading = true
        viewModelScope.launch {
            try {
                loadingState.value = true

                if (LoginStatusHelper.isLoggedIn()) {
                    /**
                     * Step 1.  Get [MultiPassData]
                     */
                    viewModelScope.launch {

                        try {
                            val multiPassData = multipassRepo.getMultiPassToken(
                                shopId = NyConfigV2.getShopId(),
                                guid = idManager.guid
                            )
                            when (multiPassData.returnCode) {
                                "API0001" -> launchInfo.value = WalletLaunchInfo(
                                    multiPassData.multipassToken,
                                    type,
                                    shouldVerify,
                                    shouldWelcome
                                )
                                else -> {
                                    // Throwing here sends the failure through the same handler and
                                    // finally block as network errors.
                                    throw Exception(multiPassData.returnCode)
                                }
                            }
                        } catch (e: Throwable) {
                            ApiErrorHandler.handleError(e)
                        } finally {
                            // Runs on success and on failure, so loading is reset whatever the
                            // token call does.
                            loadingState.value = false
                            loading = false
                        }
                    }
                } else {
                    // Logged-out users still get launch info, with no token.
                    launchInfo.value = WalletLaunchInfo(
                        null,
                        type,
                        shouldVerify,
                        shouldWelcome
                    )

                    loadingState.value = false
                    loading = false
                }
            } catch (e: Throwable) {
                ApiErrorHandler.handleError(e)
            }
        }
    }
}
