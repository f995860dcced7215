package com.garravio.sdk.wallet

/**
 * Maps an index to the transformed element of [items] at that position.
 *
 */
internal class IndexedItemMapperWithFunction(private val transform: (Any?) -> Any?, private val items: List<Any?>) :
    (Any?) -> Any? {

    /**
     * Same mapping as IndexedItemMapper, with transform and items fixed at construction.
     */
    override operator fun invoke(p1: Any?): Any? = transform(items[ (p1 as Number).toInt()])

}
