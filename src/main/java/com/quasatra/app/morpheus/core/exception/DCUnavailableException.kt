/*
 * Thrown by getInitConfig when the init endpoint responds with 404.
 */
package com.quasatra.app.morpheus.core.exception

class DCUnavailableException(message: String) : Exception(message)
