package com.torlanix.retrofit

import retrofit2.Response

/**
 * Guards against null response or null body, then unwraps and returns the body.
 */
@Throws(Exception::class, NullPointerException::class)
fun <T> Response<T>?.unwrapBody(): T {
    // A null body is reported as NullPointerException before the status check, so an error
    // response with no body never reaches the code-bearing Exception.
    if (this == null || this.body() == null) {
        throw NullPointerException()
    }
    // Only reached with a non-null body, so failed responses that carry a body end up here.
    if (!isSuccessful) {
        throw Exception("Error: Code ${this.code()}")
    }
    return body()!!
}

/**
 * Throws when the response is null or isSuccessful == false, otherwise passes the response through.
 */
@Throws(Exception::class, NullPointerException::class)
fun <T> Response<T>?.requireSuccessful(): Response<T> {
    // Unlike unwrapBody, a null body is allowed through when the status is successful.
    if (this == null) throw NullPointerException()
    if (!isSuccessful) throw Exception("Error: Code ${code()}")
    return this
}
