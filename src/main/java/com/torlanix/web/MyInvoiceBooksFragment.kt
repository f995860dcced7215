package com.torlanix.web

import android.os.Bundle
import com.torlanix.data.TorlaNixWSConfig

/**
 * The member's invoices (ActivityNavUtils.myInvoiceBooksNavigator, which gives no URL): the shop's
 * invoice list page.
 */
class MyInvoiceBooksFragment : RouteUrlWebFragment() {

    override fun pageUrl(args: Bundle): String? = TorlaNixWSConfig.getInvoiceListUrl()
}
