/*
 * Parses an error response string into an ErrorBody with Moshi, and returns a fixed SystemError
 * body whenever no usable result comes out.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.errorbody.ErrorBodyAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

data class ErrorBody(
    @Json(name = "errorCode")
    val errorCode: String,

    @Json(name = "message")
    val message: String,

    @Json(name = "data")
    val data: EmptyAction = EmptyActionImpl.INSTANCE
) {
    companion object {

        fun parse(errorString: String?) : ErrorBody{
            try {
                // The adapter is built anew on every call.
                val adapter = Moshi.Builder()
                    .add(ErrorBodyAdapter())
                    .add(KotlinJsonAdapterFactory())
                    .build()
                    .adapter(ErrorBody::class.java)

                // A null string, or JSON that the adapter reads as null, gives the SystemError
                // fallback.
                return errorString?.let { adapter.fromJson(it) } ?: ErrorBody("SystemError","no error data")

            } catch (e: Exception) {
            }

            // Any exception thrown while parsing is swallowed and ends here.
            return ErrorBody("SystemError","no error data")
        }
    }
}
