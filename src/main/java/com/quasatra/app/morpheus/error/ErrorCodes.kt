package com.quasatra.app.morpheus.error

/**
 * How bad an engine error is: a Severe one replaces the page with the error page, a Normal one is
 * shown as a dialog over it (ErrorHandler).
 */
enum class ErrorLevel { Normal, Severe }

/** Where an error came from; its code is the first segment of an error code. */
enum class ErrorSource(val code: String) {
    Api("A"),
}

/** The last segment of a config API error code. */
enum class ErrorStatus(val code: String) {
    SchemaValidationFail("400"),
    UnAuthorized("401"),
    ConfigNotExist("404"),
    Timeout("408"),
    ServerError("500"),
    UnknownApiError("599"),
    NetworkUnavailable("900"),
    UnknownError("999"),
}

/** The last segment of a JS file error code, by status range. */
enum class GeneralErrorStatus(val code: String) {
    Error4xx("4XX"),
    Error5xx("5XX"),
    UnusualError("XXX"),
}

/** Thrown by the engine's HTTP client when the NetworkChecker says the device is offline. */
class NetworkUnavailableException(message: String = "network unavailable") : Exception(message)
