/*
 * A shared CardCategory callback that ignores the category it receives.
 */
package com.garravio.sdk.wallet

object IgnoreResultHandler : (CardCategory) -> Unit {
    override fun invoke(category: CardCategory) = Unit
}
