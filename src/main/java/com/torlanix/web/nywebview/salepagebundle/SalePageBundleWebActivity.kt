package com.torlanix.web.nywebview.salepagebundle

import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.router.args.SalePageBundleWebArgs
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.nineyirouter.routeargs.routeArgs
import com.torlanix.web.nywebview.WebPageActivity

/**
 * The sale page bundle page (a product card's or the design page's add to cart / checkout of a
 * bundle): the shop's product-to-cart page for the sale page, with the action the user started
 * (inputSource) and where it came from (tagSource).
 */
class SalePageBundleWebActivity : WebPageActivity() {

    private val routeArgs: SalePageBundleWebArgs by routeArgs()

    override fun pageUrl(): String = TorlaNixWSConfig.getProductToCartUrl(
        routeArgs.salePageId.toString(),
        routeArgs.salepageLink.orEmpty(),
        routeArgs.inputSource,
        LocaleConfig(this).switchLanguage,
        routeArgs.tagSource,
    )
}
