/*
 * Lazy-list row content that draws items[index] with invokeCreditCardItem; an index outside items
 * throws.
 */
package com.garravio.sdk.wallet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class CreditCardItemContent(
    private val items: List<CreditCardDataItem>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        invokeCreditCardItem(items[p2])
    }
}
