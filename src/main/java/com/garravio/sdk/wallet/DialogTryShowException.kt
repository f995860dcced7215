package com.garravio.sdk.wallet

/**
 * Exception thrown when attempting to show a dialog fails.
 *
 * @param cause The underlying cause of the failure
 */
internal data class DialogTryShowException(override val cause: Throwable?) : Exception()
