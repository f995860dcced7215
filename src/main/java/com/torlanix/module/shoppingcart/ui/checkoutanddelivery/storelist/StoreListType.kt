/*
 * Maps integer codes to store list filters, and any code it does not know becomes All.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist

enum class StoreListType(val value: Int) {
    All(0),
    Domestic(1),
    Abroad(2),
    ;

    companion object {
        fun from(value: Int): StoreListType {
            return values().find { it.value == value } ?: All
        }
    }
}
