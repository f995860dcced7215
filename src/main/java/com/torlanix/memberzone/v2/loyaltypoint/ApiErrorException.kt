package com.torlanix.memberzone.v2.loyaltypoint

/**
 * An API answered, but with an error code or an unsuccessful response; [message] is the server's
 * message when it sent one.
 */
class ApiErrorException(message: String?) : Exception(message)
