/*
 * A shared no-argument callback whose invoke does nothing.
 */
package com.garravio.sdk.wallet

object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
