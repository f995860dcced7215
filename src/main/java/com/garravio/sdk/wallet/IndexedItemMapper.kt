/*
 * Maps a position to block(index, list[index]), passing block both the position and its item.
 */
package com.garravio.sdk.wallet

class IndexedItemMapper(
    private val block: (Int, Any) -> Any,
    private val list: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return block(index, list[index])
    }
}
