/*
 * Turns a server result string into SUCCESS or FAIL.
 */
package com.torlanix.trace.backinstock

enum class BackInStockResponse(val msg: String) {
    SUCCESS("success"),
    FAIL("fail");

    companion object {
        /**
         * The match ignores case; null or any unmatched text gives FAIL.
         */
        fun from(result: String?) = values().find { it.msg.equals(result, ignoreCase = true) }
            ?: FAIL
    }
}
