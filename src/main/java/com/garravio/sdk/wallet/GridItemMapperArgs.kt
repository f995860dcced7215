package com.garravio.sdk.wallet

/**
 * Same lookup as GridItemMapper: block receives list[p1], and an out-of-range index throws.
 */
class GridItemMapperArgs(
    private val block: (Any?) -> Any?,
    private val list: List<Any>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return block(list[p1])
    }
}
