/*
 * Exception that carries a DC log text as its message.
 */
package com.torlanix.quasatra.log

data class DCLogException(
    override val message: String,
) : Exception()
