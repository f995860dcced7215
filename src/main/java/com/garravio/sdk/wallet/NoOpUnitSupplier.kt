/*
 * No-argument callback that returns Unit without side effects, for optional hooks.
 */
package com.garravio.sdk.wallet

internal object NoOpUnitSupplier : () -> Unit {
    override operator fun invoke() = Unit
}
