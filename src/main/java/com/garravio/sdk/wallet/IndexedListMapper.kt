package com.garravio.sdk.wallet

/**
 * Maps a list position to block(list[index]); the index must be within the list.
 */
class IndexedListMapper(
    private val block: (Any?) -> Any?,
    private val list: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return block(list[index])
    }
}
