/*
 * Maps a grid position to block(list[index]); an out-of-range index throws.
 */
package com.garravio.sdk.wallet

class GridItemMapper(
    private val block: (Any?) -> Any?,
    private val list: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return block(list[index])
    }
}
