package com.garravio.sdk.wallet

/**
 * Maps a position to block(list[index]), like IndexedListMapper.
 */
class IndexedListMapperArgs(
    private val block: (Any?) -> Any?,
    private val list: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return block(list[index])
    }
}
