/*
 * Logs the URL of every outgoing request as clear text through AppProxyLogger, tagged with the
 * request source, then forwards the request unchanged.
 */
package com.torlanix.retrofit.interceptor

import android.content.Context
import com.torlanix.base.agatha.AgathaClearTextSource
import com.torlanix.base.agatha.AppProxyLogger
import okhttp3.Interceptor
import okhttp3.Response

class AgathaInterceptor(context: Context) : Interceptor {
    /**
     * lazy defers AppProxyLogger.getInstance until the first interception or getLogger call.
     */
    private val logger = lazy { createLogger(context) }

    private fun createLogger(context: Context): AppProxyLogger {
        return AppProxyLogger.getInstance(context)
    }

    fun getLogger(): AppProxyLogger {
        return logger.value
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        getLogger().logClearText(
            chain.request().url.toString(),
            AgathaClearTextSource.Request.value,
        )
        return chain.proceed(chain.request())
    }
}
