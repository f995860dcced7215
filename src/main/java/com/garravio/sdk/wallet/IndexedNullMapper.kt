/*
 * Maps every position to null after reading list[index], so an out-of-range index still throws.
 */
package com.garravio.sdk.wallet

class IndexedNullMapper(
    private val list: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        list[index]
        return null
    }
}
