/*
 * Models each sidebar menu entry as a subtype that pairs a stable string key with a factory for
 * the navigator that opens its destination. Entries that take parameters are data classes holding
 * an id, URL or title, and fixed entries are singleton objects. Each navigator getter returns a
 * new lambda, and that lambda builds the navigator only when it is invoked, so config values such
 * as the shop id are read at tap time rather than when the item is created. Destinations are
 * reached in three ways: content-redirect routes wrapped in RoutingNavigator, ActivityNavUtils
 * helpers given a Bundle, and dedicated navigators for scheme links, coupons and LINE.
 */
package com.torlanix.navigationpage.models

import android.os.Bundle
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.Modules
import com.torlanix.base.data.enumator.TargetType
import com.torlanix.base.modulecontract.navigator.INavigator
import com.torlanix.base.provider.application.ApplicationProvider
import com.torlanix.base.router.RoutingNavigator
import com.torlanix.base.router.args.createContentRedirectRoute
import com.torlanix.base.router.args.createSalePageListBundle
import com.torlanix.base.router.args.getSalePageKey
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.base.router.args.coupon.CouponMainNavigator
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import com.torlanix.base.utils.navigator.SchemeNavigator
import com.torlanix.base.utils.navigator.SchemeRouter
import com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.InviteCodeFragmentEntryObj
import com.torlanix.routeargs.argsgen.O2OLocationListFragmentEntryObj
import com.torlanix.targetutils.AddLineFriend
import com.torlanix.utils.ActivityNavUtils

/**
 * Because the class is sealed, every entry kind is declared here, so a when over
 * SidebarItemNavType can be exhaustive without an else branch.
 */
sealed class SidebarItemNavType {
    // Identifies the sidebar entry, e.g. for tracking which item was selected
    abstract val navKey: String

    // Produces a fresh navigator each time the entry is opened
    abstract val navigator: () -> INavigator

    /**
     * The title only sets the action bar text and navKey depends on type alone, so two Info
     * entries with the same type but different titles share a key while still being unequal as
     * data classes.
     */
    data class Info(val title: String, val type: TargetType) : SidebarItemNavType() {
        override val navKey: String
            get() = "TorlaNix.Info${type.name}"

        override val navigator: () -> INavigator
            get() = { buildSchemeNavigator() }

        private fun buildSchemeNavigator(): SchemeNavigator {
            // The type goes in as its enum name, the same string used in navKey, e.g.
            // "TorlaNix.InfoX" for a type named X.
            return SchemeRouter.buildInfoModuleList(
                InfoModuleListArgumentProvider.BundleBuilder()
                    .setActionbarTitle(title).setType(type.name).build()
            )
        }
    }

    /**
     * The key embeds the id, so categoryId 12 gives "TorlaNix.Category12".
     */
    data class Category(val categoryId: Int) : SidebarItemNavType() {
        override val navKey: String
            get() = "TorlaNix.Category$categoryId"

        override val navigator: () -> INavigator
            get() = { buildRoutingNavigator() }

        /**
         * Routes through the generic content redirect, pairing the sale page destination key with
         * a bundle built from the category id.
         */
        private fun buildRoutingNavigator(): RoutingNavigator {
            return RoutingNavigator(
                NyRouteDestinations.createContentRedirectRoute(
                    getSalePageKey(),
                    createSalePageListBundle(categoryId)
                )
            )
        }
    }

    /**
     * As with Category, the id is part of the key, so activityId 7 gives "TorlaNix.Activity7".
     */
    data class Activity(val activityId: Int) : SidebarItemNavType() {
        override val navKey: String
            get() = "TorlaNix.Activity$activityId"

        override val navigator: () -> INavigator
            get() = { buildNavigator() }

        private fun buildNavigator(): INavigator {
            return ActivityNavUtils.activityDetailNavigator(
                Bundle().apply {
                    // The id travels under the plain key "activityId", which the activity detail
                    // screen must read under the same name.
                    putInt("activityId", activityId)
                }
            )
        }
    }

    /**
     * navKey is a constant here, so entries with different URLs cannot be told apart by key,
     * though they still differ under data class equality.
     */
    data class AddLine(val url: String) : SidebarItemNavType() {
        override val navKey: String
            get() = "TorlaNix.AddLine"

        override val navigator: () -> INavigator
            get() = { buildAddLineFriend() }

        private fun buildAddLineFriend(): AddLineFriend {
            return AddLineFriend(url)
        }
    }

    object InviteCode : SidebarItemNavType() {
        override val navKey: String
            get() = "TorlaNix.InviteCode"

        override val navigator: () -> INavigator
            get() = { buildRoutingNavigator() }

        /**
         * Only the destination key is passed, so the invite code screen receives no argument
         * bundle.
         */
        private fun buildRoutingNavigator(): RoutingNavigator {
            return RoutingNavigator(
                NyRouteDestinations.createContentRedirectRoute(
                    InviteCodeFragmentEntryObj.key
                )
            )
        }
    }

    object RewardList : SidebarItemNavType() {
        override val navKey: String
            get() = "TorlaNix.RewardList"

        override val navigator: () -> INavigator
            get() = { buildNavigator() }

        private fun buildNavigator(): INavigator {
            return ActivityNavUtils.rewardPointListNavigator(
                Bundle().apply {
                    // Index 0 selects the first tab of the reward point list when it opens.
                    putInt("rewardpointFragment.tab.key", 0)
                }
            )
        }
    }

    object O2OLocationList : SidebarItemNavType() {
        override val navKey: String
            get() = "TorlaNix.O2OLocationList"

        override val navigator: () -> INavigator
            get() = { buildRoutingNavigator() }

        /**
         * NyConfigV2.getShopId() is called inside the builder, so each tap uses the shop id
         * current at that moment, not one captured when the object was first initialised.
         */
        private fun buildRoutingNavigator(): RoutingNavigator {
            return RoutingNavigator(
                NyRouteDestinations.createContentRedirectRoute(
                    O2OLocationListFragmentEntryObj.key,
                    O2OLocationListFragmentArgs(NyConfigV2.getShopId()).toBundle()
                )
            )
        }
    }

    /**
     * FanPageNative and FanPageWeb are separate entries with separate keys: this one uses
     * fanPageNavigator with a flag bundle, and the other uses fanPageWebNavigatorFromBundle with a
     * URL.
     */
    object FanPageNative : SidebarItemNavType() {
        override val navKey: String
            get() = "TorlaNix.FanPageNative"

        override val navigator: () -> INavigator
            get() = { buildNavigator() }

        private fun buildNavigator(): INavigator {
            return ActivityNavUtils.fanPageNavigator(
                Bundle().apply {
                    putBoolean("bundle.ismodifytitle", true)
                }
            )
        }
    }

    object FanPageWeb : SidebarItemNavType() {
        override val navKey: String
            get() = "TorlaNix.FanPageWeb"

        override val navigator: () -> INavigator
            get() = { buildNavigator() }

        private fun buildNavigator(): INavigator {
            // The URL is rebuilt on every invocation, so a change to the configured module is
            // picked up by the next tap.
            return ActivityNavUtils.fanPageWebNavigatorFromBundle(
                Bundle().apply {
                    // The configured Facebook page module supplies the page path
                    putString("com.torlanix.extra.url", "https://www.facebook.com/".plus(NyConfigV2.getModule(Modules.FacebookPage)?.displayName))
                }
            )
        }
    }

    object StoreCouponList : SidebarItemNavType() {
        override val navKey: String
            get() = "TorlaNix.StoreCouponList"

        override val navigator: () -> INavigator
            get() = { buildNavigator() }

        /**
         * Unlike the other builders, this one needs a Context, which it takes from the application
         * provider rather than from any Activity. It opens the coupon main screen on the
         * CouponList tab with the Store coupon type.
         */
        private fun buildNavigator(): INavigator {
            return CouponMainNavigator(
                ApplicationProvider.getInstance().getProviderAppContext()
            ).navigate(
                CouponMainTabEnum.CouponList,
                CouponType.Store
            )
        }
    }

    object Setting : SidebarItemNavType() {
        override val navKey: String
            get() = "TorlaNix.Setting"

        override val navigator: () -> INavigator
            get() = { buildNavigator() }

        /**
         * The settings, currency, language and shop information screens take no arguments, so each
         * is handed an empty Bundle.
         */
        private fun buildNavigator(): INavigator {
            return ActivityNavUtils.settingsNavigator(Bundle())
        }
    }

    object Currency : SidebarItemNavType() {
        override val navKey: String
            get() = "TorlaNix.Currency"

        override val navigator: () -> INavigator
            get() = { buildNavigator() }

        private fun buildNavigator(): INavigator {
            return ActivityNavUtils.switchCurrencyNavigator(Bundle())
        }
    }

    object Lang : SidebarItemNavType() {
        override val navKey: String
            get() = "TorlaNix.Lang"

        override val navigator: () -> INavigator
            get() = { buildNavigator() }

        private fun buildNavigator(): INavigator {
            return ActivityNavUtils.switchLangNavigator(Bundle())
        }
    }

    object ShopInformation : SidebarItemNavType() {
        override val navKey: String
            get() = "TorlaNix.ShopInformation"

        override val navigator: () -> INavigator
            get() = { buildNavigator() }

        private fun buildNavigator(): INavigator {
            return ActivityNavUtils.shopInformationTabNavigator(Bundle())
        }
    }
}
