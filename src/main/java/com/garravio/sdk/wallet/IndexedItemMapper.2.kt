package com.garravio.sdk.wallet

/**
 * Maps an index to the transformed element of [items] at that position.
 *
 */
internal class IndexedItemMapper protected constructor() : (Any?) -> Any? {

    lateinit var transform: (Any?) -> Any?
    lateinit var items: List<Any?>

    /**
     * Index must be a Number within items' bounds; both lateinit fields must be set first.
     */
    override operator fun invoke(p1: Any?): Any? = transform(items[ (p1 as Number).toInt()])

}
