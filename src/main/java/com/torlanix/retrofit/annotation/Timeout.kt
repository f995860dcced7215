package com.torlanix.retrofit.annotation

/**
 * Connect, read and write timeout, in milliseconds, for the requests of one service method.
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Timeout(val timeMillis: Long)
