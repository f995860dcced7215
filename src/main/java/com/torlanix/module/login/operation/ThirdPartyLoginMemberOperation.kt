package com.torlanix.module.login.operation

/** LoginThirdpartyMember's answer codes (as LoginFacebookMember's API3141 and API3149). */
object ThirdPartyLoginMemberOperation {
    const val SUCCESS = "API3241"
    const val FAILED = "API3249"
}
