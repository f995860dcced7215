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
    override operator fun invoke(index: Any?): Any? = transform(items[ (index as Number).toInt()])

}
