package com.garravio.sdk.wallet

/**
 * Same lookup as GridItemMapper: block receives list[index], and an out-of-range index throws.
 */
class GridItemMapperArgs(
    private val block: (Any?) -> Any?,
    private val list: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return block(list[index])
    }
}
