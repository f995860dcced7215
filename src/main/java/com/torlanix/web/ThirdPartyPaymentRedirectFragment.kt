package com.torlanix.web

import android.os.Bundle

/**
 * The redirect page of a third-party payment (a JKOPay pay link, ActivityNavUtils
 * .thirdPartyPaymentNavigator): loads the pay page the link gives under
 * "com.torlanix.thirdpartypaymentredirect.data"; the payment app's own links on it are opened by
 * WebFlowHelper (WebFlowJKOPay shows the order list and hands the link to the app).
 */
class ThirdPartyPaymentRedirectFragment : RouteUrlWebFragment() {

    val paymentType: ThirdPartyPaymentRedirectType?
        get() = arguments?.getString(EXTRA_TYPE)?.let { name ->
            ThirdPartyPaymentRedirectType.values().firstOrNull { it.name == name }
        }

    override fun pageUrl(args: Bundle): String? = args.getString(EXTRA_DATA)

    companion object {
        const val EXTRA_TYPE = "com.torlanix.thirdpartypaymentredirect.type"
        const val EXTRA_DATA = "com.torlanix.thirdpartypaymentredirect.data"
    }
}
