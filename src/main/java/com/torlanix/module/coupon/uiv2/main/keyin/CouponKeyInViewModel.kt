/*
 * Drives the coupon-code entry screen, exposing a one-shot event and a loading flag as read-only
 * Compose State backed by private mutable states. submitCode stores an entered code through the
 * repo. After login, onSubmit reads that code back, runs takeCouponWithCode and clears the repo
 * task. takeCouponWithCode either asks for login or submits the code in viewModelScope and turns
 * the response into an event for the screen.
 */
package com.torlanix.module.coupon.uiv2.main.keyin

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.config.CouponType
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.ReturnCodeType
import kotlinx.coroutines.launch

class CouponKeyInViewModel(private val repo: CouponKeyInRepo) : ViewModel() {

    private val _event = mutableStateOf<CouponKeyInEvent>(CouponKeyInEvent.Nothing)
    val event: State<CouponKeyInEvent> = _event

    private val _loading = mutableStateOf(false)
    val loading: State<Boolean> = _loading

    fun showLoading() {
        _loading.value = true
    }

    fun hideLoading() {
        _loading.value = false
    }

    fun clearEvent() {
        _event.value = CouponKeyInEvent.Nothing
    }

    fun submitCode(code: String) {
        repo.saveCode(code)
    }

    // Collects the code that was kept while the user was not logged in
    fun onSubmit() {
        val code = repo.getSavedCode()
        if (!repo.isLoggedIn() || code.isEmpty()) {
            return
        }
        takeCouponWithCode(code)
        // This runs right after the request is launched and does not wait for its result.
        repo.clearTask()
    }

    fun takeCouponWithCode(code: String) {
        if (!repo.isLoggedIn()) {
            // The code travels with the event so the screen can keep it for after login.
            _event.value = CouponKeyInEvent.RequestLoginToCollectCoupon(code)
        } else {
            _event.value = CouponKeyInEvent.ShowTakingCoupon
            viewModelScope.launch {
                try {
                    val response = repo.submitCouponCode(code)
                    // Only an API0001 return code counts as success. Any other code shows the
                    // server message, or an empty string if the message is null.
                    if (ReturnCodeType.API0001.toString() != response.returnCode) {
                        _event.value = CouponKeyInEvent.ShowErrorDialog(response.message ?: "")
                        return@launch
                    }
                    val item = response.memberCouponSetupItem
                    val type = CouponType.from(item?.eCouponType)
                    // Missing item fields fall back to 0L ids, a null start time and
                    // CouponType.All.
                    _event.value = CouponKeyInEvent.TakeCouponSuccess(
                        response.message?:"",
                        item?.eCouponId ?: 0L,
                        item?.eCouponSlaveId ?: 0L,
                        item?.usingStartDateTime?.timeLong,
                        type?: CouponType.All
                    )
                } catch (e: Throwable) {
                    // The event is not changed here, so it stays at ShowTakingCoupon.
                    ApiErrorHandler.handleError(e)
                }
            }
        }
    }
}
