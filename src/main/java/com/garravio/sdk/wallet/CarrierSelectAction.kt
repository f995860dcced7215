/*
 * A no-argument action that calls its callback with CardCategory.ECarrier.
 */
package com.garravio.sdk.wallet

class CarrierSelectAction(private val action: (CardCategory) -> Unit) : () -> Unit {
    override fun invoke() {
        action(CardCategory.ECarrier)
    }

}
