/*
 * Converts a failed config API call or script download into a severity level and a code of the
 * form "<source>:<endpoint>.<status>". fromDCApi maps a few exact HTTP statuses to specific
 * statuses, while fromJsFileApi only tells status ranges apart. Both use the Api error source for
 * the prefix. The class can be encoded with kotlinx.serialization.
 */
package com.quasatra.app.morpheus.error

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.http.HttpStatusCode
import kotlinx.serialization.Serializable

@Serializable
data class ErrorInfo(
    val level: ErrorLevel,
    val code: String
) {
    companion object {
        fun fromDCApi(
            endpointItem: ErrorEndpointItem,
            err: Throwable
        ): ErrorInfo {
            // Only the endpoint part of the prefix varies; for InitConfig it ends in ":001.", and
            // the status code from the matching branch is appended after the dot.
            val prefix = "${ErrorSource.Api.code}:${endpointItem.code}."
            return when (err) {
                is HttpRequestTimeoutException -> ErrorInfo(
                    ErrorLevel.Normal,
                    "$prefix${ErrorStatus.Timeout.code}"
                )

                is ResponseException -> {
                    // Only 400, 401, 404 and 500 get their own status; the first three are Severe,
                    // while 500 and any other status, such as 403 or 503, are Normal.
                    val (level, code) = when (err.response.status) {
                        HttpStatusCode.BadRequest -> ErrorLevel.Severe to ErrorStatus.SchemaValidationFail.code
                        HttpStatusCode.Unauthorized -> ErrorLevel.Severe to ErrorStatus.UnAuthorized.code
                        HttpStatusCode.NotFound -> ErrorLevel.Severe to ErrorStatus.ConfigNotExist.code
                        HttpStatusCode.InternalServerError -> ErrorLevel.Normal to ErrorStatus.ServerError.code
                        else -> ErrorLevel.Normal to ErrorStatus.UnknownApiError.code
                    }
                    ErrorInfo(
                        level,
                        "$prefix$code"
                    )
                }

                is NetworkUnavailableException -> ErrorInfo(
                    ErrorLevel.Normal,
                    "$prefix${ErrorStatus.NetworkUnavailable.code}"
                )

                else -> {
                    // Only exceptions that match none of the branches above are logged, before
                    // being reported as UnknownError.
                    DCLogger.log(LogLevel.Error) { "[KERNEL] ErrorInfo from api = $err" }
                    ErrorInfo(
                        ErrorLevel.Normal,
                        "$prefix${ErrorStatus.UnknownError.code}"
                    )
                }
            }
        }

        fun fromJsFileApi(
            endpointItem: ErrorEndpointItem,
            err: Throwable
        ): ErrorInfo {
            val prefix = "${ErrorSource.Api.code}:${endpointItem.code}."
            return when (err) {
                is HttpRequestTimeoutException -> ErrorInfo(
                    ErrorLevel.Normal,
                    "$prefix${ErrorStatus.Timeout.code}"
                )

                is ResponseException -> {
                    val statusCode = err.response.status.value
                    // Maps by range of the numeric status: 404 gives Severe with Error4xx, 503
                    // gives Normal with Error5xx, and anything outside 400 to 599, such as 302,
                    // gives Severe with UnusualError.
                    val (level, code) = when (statusCode) {
                        in 400..499 -> {
                            ErrorLevel.Severe to GeneralErrorStatus.Error4xx.code
                        }

                        in 500..599 -> {
                            ErrorLevel.Normal to GeneralErrorStatus.Error5xx.code
                        }

                        else -> {
                            ErrorLevel.Severe to GeneralErrorStatus.UnusualError.code
                        }
                    }
                    ErrorInfo(
                        level,
                        "$prefix$code"
                    )
                }

                else -> {
                    // There is no network-unavailable branch here, so that exception, like any
                    // other non-HTTP failure, becomes UnknownError at Normal level and is not
                    // logged.
                    ErrorInfo(
                        ErrorLevel.Normal,
                        "$prefix${ErrorStatus.UnknownError.code}"
                    )
                }
            }
        }
    }
}
