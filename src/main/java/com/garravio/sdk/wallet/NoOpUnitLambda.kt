/*
 * No-argument callback whose invoke returns Unit and has no effect.
 */
package com.garravio.sdk.wallet

internal object NoOpUnitLambda : () -> Unit {
    override operator fun invoke() = Unit
}
