/*
 * Drives the forced password reset. It first checks the new password against the given regex
 * rules, then calls the repository in a coroutine and sends the returned code either to the
 * fragment or to the after-login helper. The coroutines run in a scope built from the dispatcher
 * (Main by default) and a private Job, so cancelJob stops any reset still running.
 * setAfterLoginHelper must be called before a success code arrives, or that code has no effect.
 */
package com.torlanix.module.login.forceresetpassword

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.config.data.RefereeInfo
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.data.model.login.RegexNumbers
import com.torlanix.module.login.config.LoginStatus
import com.torlanix.module.login.helpers.AfterLoginHelper
import com.torlanix.module.login.utils.PasswordPatternMatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class ForceResetPasswordPresenter @JvmOverloads constructor(
    val fragment: ForceResetPasswordFragment,
    val repository: ForceResetPasswordRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main,
) {
    val countryCode = repository.countryCode
    val cellPhone = repository.cellPhone
    private var afterLoginHelper: AfterLoginHelper? = null
    val disposables = CompositeDisposableHelper()
    fun clearDisposables() {
        disposables.clear()
    }

    private val job = Job()
    /**
     * The Job is the parent of every coroutine launched here, so cancelling it cancels them all,
     * and the scope starts no new work after that.
     */
    private val scope = CoroutineScope(dispatcher + job)
    fun cancelJob() {
        job.cancel()
    }

    fun resetPassword(password: String, context: Context, passwordRegexNumbers: RegexNumbers) {
        // A password that fails the rules never reaches the network; the fragment only shows the
        // rule error.
        if (!PasswordPatternMatcher.isPasswordValid(password, passwordRegexNumbers)) {
            fragment.showPasswordRuleError()
            return
        }
        fragment.hideProgress()
        scope.launch {
            try {
                // The referee info is read once and reused for the API call and for the success
                // handler, so both see the same values.
                val refereeInfo = RefereeInfo(context).nullIfNoInfo()
                // A null result skips the code dispatch, as does any code not listed below, and
                // only the finally block then runs.
                repository.resetPassword(
                    password,
                    refereeInfo
                )?.run {
                    // Dispatch on the return code of the reset password API
                    when (this.ReturnCode) {
                        "API3161" -> {
                            // On API3161 the reset counts as a finished login with status
                            // TorlaNixReset and the same referee info that was sent to the API.
                            afterLoginHelper?.handleLoginResult(LoginStatus.TorlaNixReset, refereeInfo, "")
                        }

                        "API3162" -> {
                            fragment.showErrorMessage(this.Message)
                        }

                        "API3163" -> {
                            fragment.showResetFailure(this.Message)
                        }

                        "API3169" -> {
                            fragment.showResetNotice(this.Message)
                        }

                        else -> {
                        }
                    }
                }
            } catch (error: Throwable) {
                // Errors thrown by the call go to the shared API error handler rather than to the
                // fragment, and no return code is handled.
                ApiErrorHandler.handleError(error)
            } finally {
                // This runs after success, error codes and thrown errors alike, so the fragment's
                // finish always enables its Finish button again; the screen stays open for a retry.
                fragment.finish()
            }
        }
    }

    fun setAfterLoginHelper(input: AfterLoginHelper) {
        afterLoginHelper = input
    }
}
