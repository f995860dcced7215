/*
 * Builds the shop-information tab list and sidebar title from NyConfigV2 flags, where the enabled
 * tabs feed the joined title unless sidebar version 2 selects fixed wording.
 */
package com.torlanix.helper

import android.content.Context
import com.torlanix.R
import com.torlanix.base.config.NyConfigV2
import com.torlanix.shopinformation.ShopInfoTabEnum

class ShopInfoHelper(private val context: Context) {

    /**
     * Order stays intro, shopping info, customer service; disabled tabs drop out, and all disabled
     * gives an empty list.
     */
    fun getEnabledTabs(): List<ShopInfoTabEnum> {
        return listOfNotNull(
            ShopInfoTabEnum.SHOP_INTRO.takeIf { NyConfigV2.isShopIntroEnabled() },
            ShopInfoTabEnum.SHOPPING_INFO.takeIf { NyConfigV2.isShoppingInfoEnabled() },
            ShopInfoTabEnum.CUSTOMER_SERVICE.takeIf { NyConfigV2.isCustomerServiceEnabled() },
        )
    }

    /**
     * With intro and customer service enabled, yields both titles separated by " / "; with none
     * enabled, an empty string.
     */
    private fun joinTabTitles() = getEnabledTabs().joinToString(" / ") { context.getString(it.resourceId) }

    fun getSidebarTitle(): String {
        // Version 2 uses a single fixed wording instead of the joined tab titles
        return if (NyConfigV2.getSidebarShopInfoVersion() == 2) {
            context.getString(R.string.sidebar_shop_info_wording_v2)
        } else {
            joinTabTitles()
        }
    }
}
