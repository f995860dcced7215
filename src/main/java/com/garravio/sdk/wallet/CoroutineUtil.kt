/*
 * Turns Retrofit calls into WalletCallResult values. callForBaseResult and callForBody both go
 * through baseResult, which runs the call and sends a 2xx response to a success handler and any
 * other response to a failure handler (defaultOnResponseFail unless one is given). Thrown
 * exceptions are mapped to an Error result through classifyException. Both success handlers copy
 * the n1-access-token response header, when present, into the returned TextHolderBase's text.
 * CoroutineUtils exposes the two entry points.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.exception.ApiException
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response

fun classifyException(e: Exception): StatusCode {
    // A network-error wrapper is unwrapped so that its cause decides the category; a null or
    // non-I/O cause ends in UnknownStatus.
    val failureCause = if (e is ApiException.NetworkErrorApiException) e.cause else e
    // Order matters because every type checked here is a subclass of IOException, so the specific
    // branches must precede the IOException one; a SocketTimeoutException, for example, yields
    // TimeoutError rather than IoError.
    return when (failureCause) {
        is SocketTimeoutException -> StatusCode.NetworkError.TimeoutError
        is UnknownHostException -> StatusCode.NetworkError.UnknownHostError
        is SSLHandshakeException -> StatusCode.NetworkError.SslHandshakeError
        is SocketException -> StatusCode.NetworkError.SocketConnectError
        is IOException -> StatusCode.NetworkError.IoError
        else -> StatusCode.UnknownStatus
    }
}

suspend fun <T : TextHolderBase, R : Any> baseResult(
    apiCall: suspend () -> Response<R>,
    onSuccess: Response<R>.() -> WalletCallResult<T>,
    onFail: Response<R>.() -> WalletCallResult<T> = ::defaultOnResponseFail,
): WalletCallResult<T> {
    // Exceptions thrown by apiCall, onSuccess or onFail, other than cancellation, become
    // WalletCallResult.Error instead of propagating.
    return try {
        val response: Response<R> = apiCall.invoke()
        if (response.isSuccessful) {
            onSuccess(response)
        } else {
            onFail(response)
        }
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation keeps propagating; the general Exception catch
        // below would otherwise turn it into an Error result.
        throw e
    } catch (e: Exception) {
        // Network-error wrappers are not passed to LogDispatcher; every other caught exception is.
        if (e !is ApiException.NetworkErrorApiException) {
            LogDispatcher.dispatch(e)
        }
        val errorInfo = classifyException(e)
        val data = WalletErrorInfo(e, errorInfo)
        WalletCallResult.Error(data)
    }
}

suspend fun callForBaseResult(
    apiCall: suspend () -> Response<Unit>,
): WalletCallResult<TextHolder> {
    // onFail is omitted here, so non-2xx responses go to defaultOnResponseFail.
    return baseResult(apiCall, {
        val token: String? = extractToken(this)
        val textHolder = TextHolder().apply { if (token != null) text = token }
        WalletCallResult.Success(textHolder)
    })
}

suspend fun <T : TextHolderBase> callForBody(
    apiCall: suspend () -> Response<T>,
): WalletCallResult<T> {
    return baseResult(apiCall, {
        val token: String? = extractToken(this)
        val body = body()
        // A successful status with no body is reported as Fail, with the HTTP code and a NullBody
        // error body, rather than as Error.
        if (body == null) {
            WalletCallResult.Fail(
                WalletErrorInfo(
                    info = ErrorData(
                        statusCode = code(),
                        body = ErrorBody(
                            errorCode = "NullBody",
                            message = "Body is null",
                        ),
                    ),
                ),
            )
        } else {
            // The token overwrites the body's text only when the header exists; otherwise the body
            // keeps the text it was parsed with.
            if (token != null) body.text = token
            WalletCallResult.Success(body)
        }
    })
}

fun <T : TextHolderBase, R : Any> defaultOnResponseFail(response: Response<R>): WalletCallResult<T> {
    // string() reads the error body, which can be read only once; a missing body passes null to
    // ErrorBody.parse.
    val errorBodyString = response.errorBody()?.string()
    val errorBody = ErrorBody.parse(errorBodyString)
    // 解析 error → 查找对应 SharedErrorCode
    val sharedCode = SharedErrorCode.fromCode(errorBody.errorCode)
    // The HTTP status is kept as a string, so a 404 response gives HttpStatusError("404"), and it
    // is attached on both branches.
    val errorInfo = StatusCode.HttpStatusError(response.code().toString())
    // An unrecognised error code yields Fail with the status and the parsed body; a recognised one
    // yields SharedFail with the shared code.
    return if (sharedCode == null) {
        WalletCallResult.Fail(
            WalletErrorInfo(
                info = ErrorData(statusCode = response.code(), body = errorBody),
                walletErrorCode = errorInfo,
            ),
        )
    } else {
        WalletCallResult.SharedFail(WalletErrorInfo(sharedCode, errorInfo))
    }
}

fun <R : Any> extractToken(response: Response<R>): String? {
    val headers = response.headers()
    // Header names are compared case-insensitively; when no such header exists the token is null.
    val key = headers.names().firstOrNull { name ->
        name.equals("n1-access-token", ignoreCase = true)
    }
    return key?.let { headers[it] }
}

/**
 * Runs a wallet API call and wraps its outcome: calls without a body report success through
 * their status (callForBaseResult), the others hand back their body (callForBody).
 */
internal object CoroutineUtils {
    suspend fun executeUnit(apiCall: suspend () -> Response<Unit>): WalletCallResult<TextHolder> =
        callForBaseResult(apiCall)

    suspend fun <T : TextHolderBase> execute(apiCall: suspend () -> Response<T>): WalletCallResult<T> =
        callForBody(apiCall)
}
