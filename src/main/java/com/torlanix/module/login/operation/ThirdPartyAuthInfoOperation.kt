package com.torlanix.module.login.operation

/** GetShopThirdpartyAuthInfo's answer codes: the shop's third-party sign-in is set up. */
object ThirdPartyAuthInfoOperation {
    const val SUCCESS = "API3261"
}
