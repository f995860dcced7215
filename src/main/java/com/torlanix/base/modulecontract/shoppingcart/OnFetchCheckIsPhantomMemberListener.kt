package com.torlanix.base.modulecontract.shoppingcart

/** The phantom-member check: the server's message, whether the member is one, and whether the call failed. */
interface OnFetchCheckIsPhantomMemberListener {
    fun onPhantomMemberChecked(message: String?, isPhantomMember: Boolean, isError: Boolean)
}
