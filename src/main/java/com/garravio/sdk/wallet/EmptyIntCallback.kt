package com.garravio.sdk.wallet

/**
 * Int callback that ignores its argument, usable as a no-op default handler.
 */
object EmptyIntCallback : (Int) -> Unit {
    override fun invoke(index: Int) = Unit
}
