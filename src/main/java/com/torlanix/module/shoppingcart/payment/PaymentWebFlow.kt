package com.torlanix.module.shoppingcart.payment

import com.torlanix.web.OverrideUrlLoading

/**
 * A payment whose web page hands back to the app: the flow it takes for a link of the payment
 * page, or null to leave the link to the page.
 */
interface PaymentWebFlow {
    fun shouldOverrideUrl(url: String): OverrideUrlLoading?
}
