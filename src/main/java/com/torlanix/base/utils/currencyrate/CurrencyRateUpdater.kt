/*
 * Fetches currency exchange rates for the configured shop id, builds a rate map from them and
 * stores it on the locale configuration. If the fetch or the build fails, the failure is logged
 * and the exception is rethrown. HTTP errors are sent to the API error logger with a formatted
 * display code, and every throwable is recorded to crash reporting.
 */
package com.torlanix.base.utils.currencyrate

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.torlanix.base.agatha.AppProxyLogger
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.utils.NyCrashlytics
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil.Page
import com.torlanix.base.utils.locale.LocaleUtils
import com.torlanix.base.utils.toLoggerApiErrorEvent
import com.torlanix.data.model.currencyrate.CurrencyExchangeRateResponse
import retrofit2.HttpException

class CurrencyRateUpdater(
    context: Context,
    private val localeConfig: LocaleConfig = LocaleConfig(context),
    private val appProxyLogger: AppProxyLogger = AppProxyLogger.getInstance(context)
) {

    suspend fun updateCurrencyExchangeRate(
        pageForErrorCode: Page = Page.Unknown
    ) {
        try {
            localeConfig.currencyRateMap =
                LocaleUtils.buildRateMap(fetchCurrencyExchangeRate().data)
        } catch (t: Throwable) {
            handleUpdateError(pageForErrorCode, t)
            // Rethrowing after logging lets the caller decide whether to retry or fail, and the
            // stored rate map stays as it was because the assignment never ran.
            throw t
        }
    }

    private suspend fun fetchCurrencyExchangeRate(): CurrencyExchangeRateResponse {
        return NyConfigV2.getShopId().let {
            // A null response body makes !! throw a NullPointerException. That error goes only to
            // crash reporting and never reaches the API error logger.
            WebApiClient.getCurrencyExchangeRate2(it).body()!!
        }
    }

    private fun handleUpdateError(
        pageForErrorCode: Page,
        t: Throwable
    ) {
        // Only an HttpException carries the URL, method, status and response body that the API log
        // needs.
        if (t is HttpException) {
            val errorCode = buildErrorDisplayCode(pageForErrorCode)
            val event = t.toLoggerApiErrorEvent(errorCode)
            appProxyLogger.logApiError(
                event.apiUrl,
                event.method,
                event.statusCode,
                event.responseBody,
                event.errorCode
            )
        }
        NyCrashlytics.getInstance().recordException(t)
    }

    @VisibleForTesting
    private fun buildErrorDisplayCode(page: Page): String {
        // The API and error serials are fixed, so only the page varies between the display codes
        // produced here.
        return ErrorDisplayCodeUtil.format(
            host = ErrorDisplayCodeUtil.Host.ApiServer,
            apiSerial = "104",
            errorSerial = "99",
            page = page
        )
    }
}
