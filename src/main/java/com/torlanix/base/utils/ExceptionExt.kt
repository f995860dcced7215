package com.torlanix.base.utils

import com.torlanix.base.agatha.event.LoggerApiErrorEvent
import retrofit2.HttpException

/** The log event of this HTTP failure, with the error display code shown to the user. */
fun HttpException.toLoggerApiErrorEvent(errorCode: String): LoggerApiErrorEvent = LoggerApiErrorEvent(this, errorCode)
