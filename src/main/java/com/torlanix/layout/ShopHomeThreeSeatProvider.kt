package com.torlanix.layout

/**
 * The seats (columns) of the shop home's 3-column rows: which column each row's position takes.
 * The CMS list's decoration clears it when the list content is rebuilt.
 */
class ShopHomeThreeSeatProvider {
    private val seats = mutableMapOf<Int, Int>()

    fun reset() {
        seats.clear()
    }
}
