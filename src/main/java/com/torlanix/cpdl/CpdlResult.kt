package com.torlanix.cpdl

/** The outcome of decoding a CPDL (deferred deep link) parameter: the deep link, or the failure. */
sealed class CpdlResult<out T> {
    data class Success<T>(val value: T) : CpdlResult<T>()

    data class Error(val exception: Exception) : CpdlResult<Nothing>() {
        val message: String?
            get() = exception.message
    }
}
