package com.garravio.sdk.wallet

/**
 * Zero-argument action that calls the wrapped block each time it is invoked.
 */
class ForwardingAction(
    private val block: Function0<Unit>
) : Function0<Unit> {

    override operator fun invoke() = block.invoke()
}
