/*
 * ActionState callback that discards its argument, for use when no handler is given.
 */
package com.garravio.sdk.wallet

internal object NoOpIgnoreLambda : (ActionState) -> Unit {
    override operator fun invoke(it: ActionState) = Unit
}
