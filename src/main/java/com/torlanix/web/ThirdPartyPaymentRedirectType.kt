package com.torlanix.web

/**
 * The third-party payment a redirect page is for (ActivityNavUtils.thirdPartyPaymentNavigator
 * passes its name under "com.torlanix.thirdpartypaymentredirect.type").
 */
enum class ThirdPartyPaymentRedirectType {
    JKOPay,
}
