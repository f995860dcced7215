/*
 * Maps sold-out action strings to constants. Any string that is not recognised falls back to
 * NO_RESTOCK.
 */
package com.torlanix.base.config

enum class SoldOutActionType(val value: String) {
    OUT_OF_STOCK("OutOfStock"),
    NO_RESTOCK("NoRestock"),
    RESTOCK("Restock"),
    BACK_IN_STOCK_ALERT("BackInStockAlert");

    companion object {
        @JvmStatic
        fun from(actionType: String?): SoldOutActionType {
            // Matching ignores case, so "restock" gives RESTOCK. A null or unmatched string
            // matches nothing and yields NO_RESTOCK.
            return values().firstOrNull { it.value.equals(actionType, ignoreCase = true) }
                ?: NO_RESTOCK
        }
    }
}
