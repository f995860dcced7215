/*
 * Builds a shopping cart error message for display, returning null when either the host or the API
 * code is missing.
 */
package com.torlanix.module.shoppingcart

import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil

import kotlin.jvm.JvmStatic

@Suppress("unused")
object ShoppingCartErrorCodeUtil {

    @JvmStatic
    fun getErrorMessage(
        host: ErrorDisplayCodeUtil.Host?,
        apiCode: String?): String? {
        return if (host != null && apiCode != null) {
            ErrorDisplayCodeUtil.format(host, apiCode, "99", ErrorDisplayCodeUtil.Page.ShoppingCart)
        } else {
            null
        }
    }
}
