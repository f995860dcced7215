package com.torlanix.shopinformation

import android.os.Bundle
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.web.RouteUrlWebFragment

/** The shop information screen's "shopping info" tab: the shop's shopping introduction page. */
class ShopShoppingInfoWebFragment : RouteUrlWebFragment() {

    override fun pageUrl(args: Bundle): String? = TorlaNixWSConfig.getShopIntroduceUrl()
}
