/*
 * Turns failures from coroutine blocks, Retrofit responses and Apollo GraphQL queries into
 * DisplayCodeException. The generic helpers build the exception with a factory the caller
 * supplies, and they let an existing DisplayCodeException pass through unchanged. The Apollo
 * helper builds the code itself with ErrorDisplayCodeUtil.format, the BFF host and a serial chosen
 * by PythiaErrorCode.
 */
package com.torlanix.base.utils.errorcode

import android.util.Log
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Query
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.base.utils.AsyncCollector
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

inline fun <T> AsyncCollector<T>.asyncWithErrorCode(
    noinline factory: (Throwable) -> DisplayCodeException,
    crossinline block: suspend CoroutineScope.() -> T
) {
    async {
        // An existing DisplayCodeException is rethrown as it is, so its code is not wrapped a
        // second time by the factory.
        try { block() } catch (e: Throwable) { if (e is DisplayCodeException) throw e else throw factory(e) }
    }
}

suspend inline fun <T> tryThrowError(
    factory: (Throwable) -> DisplayCodeException,
    block: suspend () -> T
): T {
    return try {
        block()
    } catch (e: Throwable) {
        if (e is DisplayCodeException) throw e else throw factory(e)
    }
}

fun <T> Response<T>?.bodyOrThrow(factory: (Throwable) -> DisplayCodeException): T {
    return try {
        // A null response and a null body both fail the non-null assertion, so the factory
        // receives that NullPointerException.
        this?.body()!!
    } catch (e: Throwable) {
        throw factory(e)
    }
}

suspend inline fun <T : Query.Data> tryThrowPythiaError(
    apiSerial: String,
    page: ErrorDisplayCodeUtil.Page,
    crossinline block: suspend () -> ApolloResponse<T>
): ApolloResponse<T> {
    return try {
        val response = block()
        val errorResponse: Error? = response.errors?.firstOrNull()
        if (errorResponse != null) {
            // Only the first GraphQL error counts. A missing or non-string "code" becomes an empty
            // string, which maps to UNKNOWN_ERROR with serial "99".
            val pythiaErrorCode = errorResponse.extensions?.get("code") as? String ?: ""
            val parsedPythiaErrorCode = PythiaErrorCode.from(pythiaErrorCode)
            throw DisplayCodeException(
                ErrorDisplayCodeUtil.format(
                    host = ErrorDisplayCodeUtil.Host.BFF,
                    apiSerial = apiSerial,
                    errorSerial = parsedPythiaErrorCode.appErrorCode,
                    page = page
                )
            )
        } else {
            response
        }
    } catch (e: Throwable) {
        // The exception thrown above for GraphQL errors is caught here as well, and this check
        // lets it leave without logging or re-encoding.
        if (e is DisplayCodeException) throw e else {
            val parsedPythiaErrorCode = PythiaErrorCode.fromHttpErrorCode(e)
            val errorCode = ErrorDisplayCodeUtil.format(
                host = ErrorDisplayCodeUtil.Host.BFF,
                apiSerial = apiSerial,
                errorSerial = parsedPythiaErrorCode.appErrorCode,
                page = page
            )
            Log.e("ErrorCodeError", "ErrorCode $errorCode", e)
            throw DisplayCodeException(errorCode)
        }
    }
}
