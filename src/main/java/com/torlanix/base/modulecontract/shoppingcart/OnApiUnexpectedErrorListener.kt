package com.torlanix.base.modulecontract.shoppingcart

import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil

/** A cart call failed; [code] is the display code of the failing call, shown with the host's code. */
interface OnApiUnexpectedErrorListener {
    fun onApiUnexpectedError(host: ErrorDisplayCodeUtil.Host, code: String, e: Throwable)
}
