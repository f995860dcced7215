package com.torlanix.memberzone.v2.virtualproduct

import android.os.Bundle
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import com.torlanix.web.WebViewWithControlsFragment

/**
 * The shop's virtual product pages (e-vouchers, NFTs; route VirtualProduct): loads the shop page
 * that its [VirtualProductArgs.page] redirects to, with the page's parameter.
 */
class VirtualProductWebViewFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The url has to be set before super.onCreate, which otherwise reads the plain URL argument.
        url = arguments?.let { VirtualProductArgs.fromBundle(it).page }?.let { page ->
            "${NyConfigV2.getScheme()}://${NyConfigV2.getWebDomain()}/${page.redirectPath}?type=${page.parameter}"
        }
        super.onCreate(savedInstanceState)
    }
}
