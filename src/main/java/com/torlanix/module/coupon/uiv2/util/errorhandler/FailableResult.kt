package com.torlanix.module.coupon.uiv2.util.errorhandler

/**
 * A value that is usable even when parts of fetching it failed, with the failures beside it (to
 * show through showDisplayErrors).
 */
data class FailableResult<T>(
    val value: T,
    val exceptions: List<Throwable>,
)

/**
 * Gathers the failures of several FailableResults (from concurrent tasks too) while handing their
 * values on.
 */
class ErrorCollector {

    private val exceptions = mutableListOf<Throwable>()

    fun <T> collect(result: FailableResult<T>): T {
        synchronized(exceptions) {
            exceptions.addAll(result.exceptions)
        }
        return result.value
    }

    fun getExceptions(): List<Throwable> = synchronized(exceptions) { exceptions.toList() }
}
