package com.garravio.sdk.wallet

/**
 * Maps a position to block(list[p1]), like IndexedListMapper.
 */
class IndexedListMapperArgs(
    private val block: (Any?) -> Any?,
    private val list: List<Any>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return block(list[p1])
    }
}
