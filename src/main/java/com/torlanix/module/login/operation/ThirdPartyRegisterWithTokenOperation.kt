/*
 * Plain string constants only: callers compare a response's return code against these four values.
 */
package com.torlanix.module.login.operation

/** GetThirdpartyMemberRegisterStatusWithToken's answer codes. */
object ThirdPartyRegisterWithTokenOperation {
    const val SUCCESS = "API3271"
    const val TOKEN_RETURNED = "API3272"
    const val AUTH_FAILED = "API3273"
    const val FAILED = "API3279"
}
