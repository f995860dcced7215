/*
 * Turns a stored integer code into a sold-out mode; any unknown code, such as 5, falls back to
 * OUT_OF_STOCK.
 */
package com.torlanix.base.config

/**
 * 銷售模式
 */
enum class SoldOutType(val value: Int) {

    // 永久售完
    OUT_OF_STOCK(0),

    // 暫時售完
    RESTOCK(1);

    companion object {

        fun from(value: Int) = when (value) {
            OUT_OF_STOCK.value -> OUT_OF_STOCK
            RESTOCK.value -> RESTOCK
            else -> OUT_OF_STOCK // 當找不到時使用 default
        }

    }

}
