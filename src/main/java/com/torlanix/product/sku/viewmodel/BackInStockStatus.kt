/*
 * Lists the four back-in-stock states: NotSoldOut, Alert, Subscribed and SoldOut.
 */
package com.torlanix.product.sku.viewmodel

internal enum class BackInStockStatus {
    NotSoldOut,
    Alert,
    Subscribed,
    SoldOut,
}
