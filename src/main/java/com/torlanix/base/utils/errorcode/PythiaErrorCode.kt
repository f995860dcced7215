/*
 * Maps error strings from GraphQL error extensions, and Apollo transport exceptions, to two-digit
 * app error serials. UNKNOWN_ERROR is the fallback for anything not recognised.
 */
package com.torlanix.base.utils.errorcode

import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException

enum class PythiaErrorCode(
    val pythiaErrorCode: String,
    val appErrorCode: String
) {
    FETCH_API_ERROR(pythiaErrorCode = "FETCH_API_ERROR", appErrorCode = "04"),
    HTTP_400(pythiaErrorCode = "HTTP_400", appErrorCode = "94"),
    HTTP_500(pythiaErrorCode = "HTTP_500", appErrorCode = "95"),
    NETWORK_ERROR(pythiaErrorCode = "NETWORK_ERROR", appErrorCode = "96"),
    CACHE_ERROR(pythiaErrorCode = "CACHE_ERROR", appErrorCode = "98"),
    UNKNOWN_ERROR(pythiaErrorCode = "UNKNOWN_ERROR", appErrorCode = "99");

    companion object {
        fun from(pythiaErrorCode: String): PythiaErrorCode {
            // Compares exactly against each entry's pythiaErrorCode. When nothing matches,
            // including an empty string, the result is UNKNOWN_ERROR.
            PythiaErrorCode.values().forEach { parsed ->
                if (parsed.pythiaErrorCode == pythiaErrorCode) {
                    return parsed
                }
            }
            return UNKNOWN_ERROR
        }

        fun fromHttpErrorCode(e: Throwable): PythiaErrorCode {
            return when (e) {
                is ApolloHttpException -> {
                    // Integer division keeps only the hundreds digit. So 404 gives 4 and maps to
                    // HTTP_400 ("94"), 503 maps to HTTP_500 ("95"), and 302 falls through to
                    // UNKNOWN_ERROR.
                    when (e.statusCode / HTTP_100) {
                        HTTP_4 -> HTTP_400
                        HTTP_5 -> HTTP_500
                        else -> UNKNOWN_ERROR
                    }
                }
                is ApolloNetworkException -> NETWORK_ERROR
                else -> UNKNOWN_ERROR
            }
        }

        private const val HTTP_100 = 100
        private const val HTTP_4 = 4
        private const val HTTP_5 = 5
    }
}
