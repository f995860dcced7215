/*
 * Callback that accepts an AllowInstalmentInfo and does nothing with it.
 */
package com.garravio.sdk.wallet

internal object NoOpAllowInstalmentLambda : (AllowInstalmentInfo) -> Unit {
    override operator fun invoke(it: AllowInstalmentInfo) = Unit
}
