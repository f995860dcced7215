package com.torlanix.module.login.operation

/** ConfirmThirdpartyMemberVerifyCode's answer codes (as ConfirmFacebookMemberVerifyCode's API3121 to API3129). */
object LoginThirdPartyConfirmVerifyOperation {
    const val REGISTER_RETURN_CODE = "API3221"
    const val WARNING_RETURN_CODE = "API3222"
    const val LOADING_RETURN_CODE = "API3223"
    const val INFO_RETURN_CODE = "API3224"
    const val TOAST_RETURN_CODE = "API3229"
}
