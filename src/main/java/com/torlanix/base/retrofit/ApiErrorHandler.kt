/*
 * Central handler for failures from network calls. It logs the throwable, stops if the device is
 * offline, and otherwise picks one reaction by exception type, recording most errors to crash
 * reporting and showing a matching user message. The when branches are tested in order, so the
 * first match wins.
 */
package com.torlanix.base.retrofit

import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.provider.application.ApplicationProvider
import com.torlanix.base.utils.MsgUtils
import com.torlanix.base.utils.NetworkUtils
import com.torlanix.base.utils.NyCrashlytics
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.jvm.JvmStatic
import retrofit2.HttpException

@StabilityInferred(parameters = 1)
object ApiErrorHandler {

    @JvmStatic
    fun handleError(throwable: Throwable?) {
        throwable?.message?.let {
            Log.e(ApplicationProvider.getInstance().tag, it, throwable)
        }

        // When the device is offline, nothing is recorded and no message is shown.
        if (!NetworkUtils.isNetworkAvailable(ApplicationProvider.getInstance().context)) {
            return
        }

        val crashlytics = NyCrashlytics.getInstance()
        when {
            throwable is UnknownHostException -> {
                crashlytics.recordException(throwable)
                MsgUtils.showNetworkErrorMessage(ApplicationProvider.getInstance().context)
            }

            throwable is DisplayCodeException -> {
                crashlytics.recordException(throwable)
                MsgUtils.showDisplayCodeMessage(
                    ApplicationProvider.getInstance().context,
                    throwable.displayCode
                )
            }

            throwable is NyJsonSyntaxException -> {
                crashlytics.logJsonSyntaxException(throwable)
                MsgUtils.showErrorMessage(
                    ApplicationProvider.getInstance().context
                )
            }

            // A session-ended response gets neither a crash record nor a user message from this
            // handler.
            throwable is HttpException && isSessionEnded(throwable) -> {
                if (NyConfigV2.isDebug) {
                    throwable.message
                }
            }

            // This unwraps the cancellation and handles its cause recursively, repeating the
            // logging and network check; a cancellation with no cause is dropped.
            throwable is CancellationException -> {
                throwable.cause?.let {
                    handleError(it)
                }
            }

            else -> {
                // A null throwable also reaches this branch, which shows the generic message
                // without recording anything.
                throwable?.let { crashlytics.recordException(it) }
                MsgUtils.showErrorMessage(
                    ApplicationProvider.getInstance().context
                )
            }
        }
    }

    fun isSessionEnded(throwable: HttpException): Boolean {
        // Compares the HTTP response's status message exactly, and a missing response yields
        // false.
        return throwable.response()?.message() == "session ended, should be logout"
    }
}
