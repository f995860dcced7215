/*
 * Known cart preview types and their strings; from ignores case, so "preorder" gives PreOrder,
 * while null or unmatched input gives UnKnown.
 */
package com.torlanix.module.shoppingcart.ui.preview

enum class ShoppingCartPreviewType(val value: String) {
    PartialPickup("PartialPickup"),
    Normal("Normal"),
    PreOrder("PreOrder"),
    RetailStore("RetailStore"),
    UnKnown("UnKnown"),
    ;

    companion object {
        fun from(type: String?) = entries.find { it.value.equals(type, ignoreCase = true) } ?: UnKnown
    }
}
